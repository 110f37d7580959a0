/*
 * Singleton that saves a cartoon as a video. init wires up the surface view, two frame renderers,
 * the voice length and an FmodManager, and startSave then records frames while FMOD plays. A
 * worker thread polls and maps playback position to progress 0 to 60. finalizeSave then runs a
 * second FMOD pass mapped to 60 to 80, and muxMedia runs ffmpeg on the temporary video and audio
 * for 80 to 100. init must come before any save call, because the player, view and duration are
 * set only there.
 */
package android;

import android.content.Context;

import com.example.cartoon.SaveSurfaceView;
import com.example.cartoon.WaveReader;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;

public class VideoSaver {
    private String musicPath = "";//音乐文件路径
    private static String rootDir;
    private static final String tempOut1Path;
    private static final String tempOut2Path;
    private static String concatListPath;//视频组合列表
    private static final String TAG = "abi";

    static {
        // These are read once when the class loads, so an externalDir that init sets later does
        // not change them.
        rootDir = StoragePaths.externalDir;
        concatListPath = rootDir + "input.ffconcat";
        tempOut1Path = rootDir + "tempOut1.mp4";
        tempOut2Path = rootDir + "tempOut2.mp4";
    }

    private SaveSurfaceView surfaceView;
    private String sourceAudio;//声音文件路径
    private Context context;
    private FrameRenderer bufferA, bufferB;
    private boolean paused;
    private String outputName;
    private CartoonConfig config;
    private AnimLoader animLoader;
    private AnimSequence animSequence;
    private int animId;
    private static VideoSaver instance;
    private int progressTicks = 0;//合成视频的进度回调次数
    private AnimationListener listener;
    private FmodManager audioPlayer;
    private SaveCallback callback;
    /**
     * Set by cancelSave on the caller's thread and polled by the worker threads, hence volatile.
     */
    private volatile boolean cancelled;
    /**
     * Length taken from the voice file's wave header; every progress fraction divides by it.
     */
    private int durationMs;

    private VideoSaver(Context context) {
        this.context = context;
    }

    /**
     * The first caller's Context is kept, and contexts passed in later calls are ignored.
     */
    public static VideoSaver getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoSaver.class) {
                if (instance == null) {
                    instance = new VideoSaver(context);
                }
            }
        }
        return instance;
    }

    public int readWaveDuration(String file) {
        // read the wave header
        File f = new File(file);
        WaveReader reader = new WaveReader(f);
        try {
            // A read failure is only printed, and getDuration is still returned from whatever the
            // reader holds.
            reader.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reader.getDuration();
    }

    /**
     * Stops audio and recording together; the first worker thread calls it when playback ends.
     */
    public void stopAll() {
        audioPlayer.stop();
        surfaceView.stopRecording();
    }

    /**
     * Has no effect until init has created the player.
     */
    public void setVolume(float bgmVolume, float voiceVolume) {
        if (audioPlayer != null) {
            audioPlayer.setBgmVolume(bgmVolume);
            audioPlayer.setVolume(voiceVolume);
        }
    }

    public void startSave(int quality, String outputName, final SaveCallback saveCallback) {
        // Reset first, so a cancel from an earlier save does not end this one.
        cancelled = false;
        this.callback = saveCallback;
        this.outputName = outputName;
        // A save that is already recording keeps running, though its callback and output name have
        // just been replaced.
        if (surfaceView.isRecording()) {
            return;
        }
        paused = false;
        // First FMOD pass, started with false; a failed start ends the save before any recording
        // begins.
        if (!audioPlayer.start(config, false)) {
            saveCallback.onError("savemanager --- fmod start fail");
            return;
        }
        // Quality 2 records at 720x1280, 3 at 1088x1920, and any other value at 480x848.
        if (quality == 2) {
            surfaceView.configure(720, 1280);
        } else if (quality == 3) {
            surfaceView.configure(1088, 1920);
        } else {
            surfaceView.configure(480, 848);
        }
        surfaceView.startRecording(bufferA, bufferB);
        // Runs on its own thread so startSave returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CartoonLog.log("savemanager --- wait fmod playing");
                while (true) {
                    if (cancelled) {
                        return;
                    }
                    if (audioPlayer.isPlaying()) {
                        break;
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                CartoonLog.log("savemanager --- wait fmod playwan");

                // Ends when FMOD stops, whether playback finished or cancelSave stopped it; after
                // a cancel, finalizeSave sees the flag and reports an error.
                while (true) {
                    if (audioPlayer.isPlaying()) {
                        // Position over duration scaled to 60: a position of 15000 against a
                        // durationMs of 30000 gives 30.
                        int progress = (int) (audioPlayer.getPosition() * 1.0 / durationMs * 60.0);
                        saveCallback.onProgress(progress);
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                CartoonLog.log("savemanager --- fmod play over");
                stopAll();
                saveCallback.onProgress(60);
                // The temp audio path goes in as input, which finalizeSave stores as the config's
                // resource dir next to the original voice audio.
                finalizeSave(StoragePaths.getTempAudioPath(), sourceAudio, saveCallback);
            }
        }).start();
    }

    public void init(SaveSurfaceView surfaceView, CartoonConfig config, AnimationListener listener) {
        String resourceDir = config.getResourceDir();
        this.config = config;
        // A pause left over from an earlier save's screen is not resumed into this one.
        paused = false;
        // Only a non-empty resource dir replaces StoragePaths.externalDir, whereas workDir is set
        // to the app's files dir on each call.
        if (resourceDir != null && !resourceDir.equals("")) {
            StoragePaths.externalDir = resourceDir;
        }
        StoragePaths.workDir = context.getFilesDir().getAbsolutePath() + File.separator;
        this.listener = listener;
        this.surfaceView = surfaceView;
        animId = config.getAnimId();
        animLoader = new AnimLoader();
        // getConfig is static; the AnimLoader instance is used here only to resolve the asset
        // path.
        animSequence = AnimLoader.getConfig(animId);
        CartoonLog.log("animId" + animId);
        this.surfaceView.setListener(listener);
        this.surfaceView.setAnimSequence(animSequence);
        sourceAudio = config.getAudioPath();
        musicPath = animLoader.resolveAssetPath(context, config.getBgmPath());
        // Written back into config, the object that the player's start receives.
        this.config.setBgmPath(musicPath);
        // Both renderers use the same background; startRecording gets both, while resumeSave
        // passes only bufferA.
        bufferA = new FrameRenderer(context, animSequence.bgResId);
        bufferB = new FrameRenderer(context, animSequence.bgResId);
        durationMs = readWaveDuration(sourceAudio);
        audioPlayer = new FmodManager();
        surfaceView.setFmodManager(audioPlayer);
    }


    public void finalizeSave(String input, String audio, final SaveCallback saveCallback) {
        if (cancelled) {
            saveCallback.onError("savemanager --- save cancel");
            return;
        }
        // Overwrites the values init read, so afterwards config holds the save's input and audio.
        config.setResourceDir(input);
        config.setAudioPath(audio);
        // Second FMOD pass, started with true.
        if (!audioPlayer.start(config, true)) {
            saveCallback.onError("savemanager --- fmod start fail");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                CartoonLog.log("savemanager --- w - p");
                while (true) {
                    // A cancel or a getPtr value of zero or less ends this wait and skips the
                    // progress loop below.
                    if (cancelled || audioPlayer.isPlaying() || audioPlayer.getPtr() <= 0) {
                        break;
                    } else {
                        try {
                            CartoonLog.log("isplaying false");
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                CartoonLog.log("savemanager --- w - o");
                while (true) {
                    // Needs a positive getPtr as well as playback; if either fails, control moves
                    // on to muxing.
                    if (audioPlayer.isPlaying() && audioPlayer.getPtr() > 0) {
                        // Maps playback into 60 to 80: half of durationMs gives 60 + 10 = 70.
                        saveCallback.onProgress(60 + (int) (audioPlayer.getPosition() * 1.0 / durationMs * 20.0));
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                CartoonLog.log("savemanager --- w  nice");
                saveCallback.onProgress(80);
                // After a cancel, muxMedia returns at once without calling this listener.
                muxMedia(StoragePaths.getTempVideoPath(), StoragePaths.getTempAudioPath(), outputName, new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onProgress(int progress) {
                        progressTicks++;
                        // One percent per 8 ffmpeg callbacks above 80, capped at 95 until onFinish
                        // reports 100: the 120th callback gives 80 + 15 = 95.
                        int p = 80 + progressTicks / 8;
                        if (p > 95) {
                            saveCallback.onProgress(95);
                        } else {
                            saveCallback.onProgress(p);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        saveCallback.onError("ffmpeg error");
                    }

                    @Override
                    public void onFinish() {
                        saveCallback.onProgress(100);
                        saveCallback.onFinish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }).start();
    }

    public void muxMedia(String v, String a, String o, RxFFmpegInvoke.IFFmpegListener iFFmpegListener) {
        if (cancelled) {
            return;
        }
        // Any existing file at the output path is removed before ffmpeg writes it.
        File video = new File(o);
        if (video.exists()) {
            video.delete();
        }
        // The command is one space-separated string: ffmpeg, the video and audio as two inputs,
        // then the output path.
        String cmdtest = "ffmpeg -i " + v + " -i " + a + " " + o;
        CartoonLog.log(cmdtest);
        FFmpegRunner.getInstance().runCommand(cmdtest, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onProgress(int progress) {
                // The ffmpeg value is replaced by 1, because finalizeSave's listener counts calls
                // rather than reading the value.
                iFFmpegListener.onProgress(1);
            }

            @Override
            public void onError(String message) {
                iFFmpegListener.onError(message);
            }

            @Override
            public void onFinish() {
                iFFmpegListener.onFinish();
            }

            @Override
            public void onCancel() {
                iFFmpegListener.onCancel();
            }
        });
    }

    /**
     * resumeSave undoes this only while paused stays set.
     */
    public void pauseSave() {
        paused = true;
        audioPlayer.pause();
        surfaceView.stop();
    }

    public void cancelSave() {
        cancelled = true;
        audioPlayer.stop();
        surfaceView.stopRecording();
        // Goes through isRunning to call FFmpegRunner's exitCommand; the returned boolean is not
        // needed here.
        isRunning();
        // callback stays null until startSave has run once.
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void resumeSave() {
        if (paused) {
            audioPlayer.resume();
            // Only bufferA is handed back when recording resumes.
            surfaceView.start3(bufferA);
            paused = false;
        }
    }

    public boolean isRunning() {
        return FFmpegRunner.getInstance().exitCommand();
    }
}
