/*
 * Drives one cartoon playback by pairing an audio player with a drawing surface. init copies
 * settings from a CartoonConfig, loads the AnimSequence for the animation id, creates a
 * FrameRenderer for its background and an FmodManager for audio, and gives the sequence and the
 * audio manager to the RealtimeSurfaceView. startCartoon starts audio and drawing together and
 * launches a watcher thread that calls stopCartoon once the audio it started has finished. The
 * pause, resume, seek and query methods delegate to the FmodManager and the view, so init must run
 * before any of them.
 */
package android;

import android.content.Context;

import com.example.cartoon.RealtimeSurfaceView;
import com.example.cartoon.WaveReader;

import java.io.File;
import java.io.IOException;

public class CartoonManager {
    /**
     * These paths are built once when the class loads, so a later change to
     * StoragePaths.externalDir made in init does not reach them.
     */
    private static String baseDir = StoragePaths.externalDir;
    private static String concatListPath = baseDir + "input.ffconcat";
     private static final String tempOut1Path = baseDir+"tempOut1.mp4";
     private static final String tempOut2Path = baseDir+"tempOut2.mp4";
    private int loopCount;
    private Context context;
    private boolean stopped;
    private int animId;
    private String effectName;
    private String audioPath;
     private String mixedAudioPath;
    private RealtimeSurfaceView surfaceView;
     private FrameRenderer frameRenderer;
    private static CartoonManager instance;
    private AnimationListener listener;
    private AnimLoader animLoader;
    private CartoonConfig config;
    private Thread cartoonThread;
    private int audioLength;
    private FmodManager fmodManager;
    /**
     * Default volumes, which init pushes into the FmodManager through setVolumes; note that
     * setVolumes takes the background level first.
     */
    float voiceVolume = 3.5f;
    float bgmVolume = 4f;
     private AnimSequence animSequence;
    private static final String TAG = "abb";
    private CartoonManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's Context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static CartoonManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CartoonManager.class) {
                if (instance == null)
                    instance = new CartoonManager(context);
            }
        }
        return instance;
    }

    /**
     * Parses the WAV file with WaveReader and returns the length it reports; a read failure is
     * only printed, and the length is still taken from the reader.
     */
    public int readAudioLength(String path) {
        File file = new File(path);
        WaveReader wr = new WaveReader(file);
        try {
            wr.read();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return wr.getLength();
    }

    /**
     * The arguments arrive background-first, but FmodManager.setVolumes takes voice first, so they
     * are swapped on the way through. Before init the values are only stored for later use.
     */
    public void setVolumes(float bgmVolume, float volume) {
        this.voiceVolume = volume;
        this.bgmVolume = bgmVolume;
        if (fmodManager != null)
            fmodManager.setVolumes(volume, bgmVolume);
    }

    public void seekTo(int position) {
        fmodManager.setPosition(position);
    }

    public void init(RealtimeSurfaceView surfaceView, CartoonConfig config,
                     AnimationListener listener) {
        String path = config.getResourceDir();
        // A non-empty resource directory replaces the global external directory for every later
        // StoragePaths user.
        if (path != null && !path.equals(""))StoragePaths.externalDir = path;
        stopped = false;
        this.config = config;
        // The trailing separator is needed because the StoragePaths getters append file names to
        // workDir directly.
        StoragePaths.workDir = context.getFilesDir().getAbsolutePath() + File.separator;
        this.listener = listener;
        this.surfaceView = surfaceView;
        animId = config.getAnimId();
        AnimSequence animSequence;
        animLoader = new AnimLoader();
        animSequence = animLoader.getConfig(animId);
        this.animSequence = animSequence;
        effectName = config.getEffectName();
        loopCount = config.getLoopCount();
        CartoonLog.log("animId" + animId);
        surfaceView.setListener(listener);
        surfaceView.setAnimSequence(animSequence);
        audioPath = config.getAudioPath();
        String bgmPath = config.getBgmPath();
        // The resolved path is written back into config because FmodManager.start reads the
        // background-music path from the config, not from this class.
        bgmPath = animLoader.resolveAssetPath(context, bgmPath);
        mixedAudioPath = bgmPath;
        config.setBgmPath(mixedAudioPath);
        frameRenderer = new FrameRenderer(context, animSequence.bgResId);
        audioLength = readAudioLength(audioPath);
         fmodManager = new FmodManager();
        // The kept audioLength is the value FmodManager measures by loading the voice file with
        // the configured effect.
        audioLength = fmodManager.getAudioLength(this.config);
        CartoonLog.log("audioLength == " + audioLength);

        // Pushes the stored volumes into the FmodManager that now exists.
        setVolumes(bgmVolume, voiceVolume);
        surfaceView.setFmodManager(fmodManager);
        CartoonLog.log("initPreview = " + fmodManager.toString());
    }

    /**
     * True once init has created the FmodManager.
     */
    public boolean isInitialized() {
        return fmodManager != null;
    }

    public int getAnimFrameCount(int animId) {
        return animLoader.getConfigValue(animId);
    }


    public boolean isViewPlaying() {
        return surfaceView.isRunning();
    }

    public int getPosition() {
        return fmodManager.getPosition();
    }

    /**
     * While the view is already running, this does nothing and returns true. It returns false only
     * when FmodManager.start fails, and in that case drawing never begins.
     */
    public boolean startCartoon() {
        CartoonLog.log("startCartoon = " + fmodManager.toString());
        if (!isViewPlaying()) {
            stopped = false;

            if(!fmodManager.start(config, false))return false;
            surfaceView.start(frameRenderer);

            cartoonThread = new Thread(new Runnable() {
                // The player handle is captured when the thread is created. If the manager's
                // handle later differs or is not positive, both loops end and stopCartoon is
                // skipped.
                final long ptr = fmodManager.getPtr();
                @Override
                public void run() {
                    try {
                        CartoonLog.log("CartoonManger ptr==" + ptr + " " +fmodManager.getPtr());
                        // Polls every 100 ms, first for playback to begin and then for it to end.
                        // Without the first loop, a watcher that ran before the audio started
                        // would stop the cartoon at once.
                        while (ptr > 0 && ptr == fmodManager.getPtr() && !fmodManager.isPlaying()) {
                            Thread.sleep(100);
                        }
                        while (ptr > 0 && ptr == fmodManager.getPtr() && fmodManager.isPlaying()) {
                            Thread.sleep(100);
                        }
                        CartoonLog.log("nice");

                        // Stops only if the same player is still current, so the cartoon is not
                        // stopped through a player that has since been replaced.
                        if (ptr > 0 && ptr == fmodManager.getPtr())
                            stopCartoon();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cartoonThread.start();
        }
        return true;
    }

    public int getAudioLength() {
        return audioLength;
    }

    /**
     * Interrupting a sleeping watcher makes it exit through its InterruptedException handler, so
     * it does not call stopCartoon a second time.
     */
    public void stopCartoon() {
        CartoonLog.log("stopCartoon = " + fmodManager.toString());
        if (cartoonThread != null)
            cartoonThread.interrupt();
        fmodManager.stop();
        surfaceView.stop();
    }


    /**
     * Sets stopped so that resumeDrawing will later resume audio and restart drawing. The view is
     * asked to stop rather than stopped at once.
     */
    public void pauseAll() {
        stopped = true;
        fmodManager.pause();
        surfaceView.requestStop();
    }

    public void pauseDrawing() {
        stopped = true;
        surfaceView.start(frameRenderer);
    }


    public boolean isAudioPlaying() {
        return fmodManager.isPlaying();
    }

    /**
     * Acts only after pauseAll or pauseDrawing has set stopped, so repeated calls resume only
     * once.
     */
    public void resumeDrawing() {
        if (stopped) {
            fmodManager.resume();
            surfaceView.start(frameRenderer);
            stopped = false;
        }
    }
}
