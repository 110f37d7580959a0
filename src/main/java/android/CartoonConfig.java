/*
 * Carries the settings for one animation run: animation id, effect name, voice audio path,
 * background-music path, loop count and resource directory, each stored as given with no checks.
 * CartoonManager.init reads them all and writes back the resolved background-music path.
 */
package android;

public class CartoonConfig {
    private String bgmPath;
    private int animId;
    private String audioPath;
    private String effectName;
    private int loopCount;
    private String resourceDir;

    public void setLoopCount(int count) {
        loopCount = count;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String path) {
        audioPath = path;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String name) {
        effectName = name;
    }

    public void setAnimId(int id) {
        animId = id;
    }

    public int getAnimId() {
        return animId;
    }

    public void setBgmPath(String path) {
        bgmPath = path;
    }

    public String getBgmPath() {
        return bgmPath;
    }

    /**
     * A null or empty directory leaves StoragePaths.externalDir unchanged when CartoonManager.init
     * reads it.
     */
    public void setResourceDir(String dir){resourceDir = dir;};
    public String getResourceDir(){return resourceDir;};
}
