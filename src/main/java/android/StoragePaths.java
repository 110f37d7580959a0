/*
 * Static, shared path roots. workDir stays null until CartoonManager.init sets it, so the getters
 * below need init to have run first.
 */
package android;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static String workDir;
    public static String externalDir = Environment.getExternalStorageDirectory().getPath() + File.separator;

    public static String getBgmDir() {
        return workDir + "bgm";
    }

    public static String getTempAudioPath() {
        return workDir + "tempAudio.wav";
    }

    public static String getTempVideoPath() {
        return workDir + "tempVideo.mp4";
    }
}
