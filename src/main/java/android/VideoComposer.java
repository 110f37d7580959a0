/*
 * Wraps the shared project editor, exporter and preview player behind one process-wide instance
 * that builds slideshow projects, previews them with a separate background-music player, and
 * exports them to video. Export runs in stages: exportVideo renders the current AV through the
 * exporter, composeMusicLoop can loop a music track onto the result, and exportVideoWithAudio
 * rebuilds the audio track when background music or a reduced source volume is set. Each later
 * stage runs its ffmpeg commands through FfmpegExecutor on its own thread and rescales progress so
 * the caller sees one 0 to 1 range. Preview playback drives the background-music player through
 * the callback installed by attachPlayer, which needs restoreBgMusic to have created that player
 * first. Volumes and music settings are read from and written to string params on the AV.
 */
package android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.brivinex.anima.bg.BgStyle;
import com.brivinex.anima.core.AVFileEditor;
import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;
import com.brivinex.anima.player.PreviewPlayer;
import com.config.ConfigUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds two sets of music settings: the bgMusic fields and musicVolume are reloaded from AV params
 * on every export, while the av-prefixed fields keep the values restored for preview and written
 * back by saveProject.
 */
public class VideoComposer {
    private static final String TAG = "eg";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile VideoComposer sInstance = null;

    protected VideoExportHelper exporter;
    private Context context;
    protected PreviewPlayer player;

    private String bgMusicPath;
    private float bgMusicStartTime;
    private int musicVolume;
    private int bgMusicVolume;
    private VideoPlayer bgMusicPlayer;
    /**
     * Defaults that saveProject writes when restoreBgMusic finds no matching param: start 0,
     * background volume 50, source volume 100.
     */
    private float avBgMusicStartTime = 0f;
    private int avBgMusicVolume = 50;
    private int avMusicVolume = 100;
    private String bgMusicName = "";
    private String avBgMusicPath;
    private ArrayList<String> imagePaths, textPaths, voicePaths;
    private ArrayList<Float> imageDurations;
    private float duration;
    private String introPath, outroPath;
    private String audioPath;
    private boolean keepAspect;
    private BgStyle bgStyle;

    private VideoComposer(Context context) {
        exporter = VideoExportHelper.getInstance();
        this.context = context;
    }

    /**
     * Only the Context of the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static VideoComposer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoComposer.class) {
                if (sInstance == null) {
                    sInstance = new VideoComposer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * onProgress receives the whole export's progress already scaled to 0..1 across all stages;
     * onFail gets the exporter's error code, or -1 from the audio stage.
     */
    public interface ExportListener {
        void onBegin();

        void onProgress(float progress);

        void onFail(int errorCode);

        void onFinish(File file, float duration);
    }

    /**
     * Rebuilds the audio of the rendered video on a worker thread and reports the 0.7..1 part of
     * overall progress. Commands are chosen from the current volumes: source-audio extraction is
     * skipped at musicVolume 0, the background cut is skipped with no path or volume 0, and one
     * mix command is picked from the inputs that remain. Every command is split on single spaces,
     * so the work dir and music paths must contain no spaces.
     */
    private void exportVideoWithAudio(final float duration, final ExportListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File exportDir;
                String proj_dir = AVFileEditor.getInstance().getWorkDir();

                String tempDir = proj_dir + "/videoEdit";
                String tempDir1 = proj_dir + "/noAudioEdit";
                exportDir = new File(tempDir);
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                }
                File rebuildDir = new File(tempDir1);
                if (!rebuildDir.exists()) {
                    rebuildDir.mkdirs();
                }
                // Always present in the task list; its argument string is built from the project
                // dir and the videoEdit dir.
                final String remAudCmd = "ffmpeg " + ConfigUtil.applyConfig(11, new String[]{proj_dir, tempDir});
                String srcAudioFile = tempDir + "/av_srcAudio.m4a";
                // Extracts the source audio to av_srcAudio.m4a only when it will be heard; at
                // volume 0 srcAudioFile is blanked so the mix step ignores it.
                String remAudCmd2 = musicVolume == 0 ? null : "ffmpeg " + ConfigUtil.applyConfig(12, new String[]{proj_dir, srcAudioFile});
                if (musicVolume == 0) {
                    srcAudioFile = "";
                }
                String bgMusicFile = "";
                String[] bgMusicArgs = null;
                if (!TextUtils.isEmpty(bgMusicPath)) {
                    bgMusicFile=tempDir + "/av_cutAudio.m4a";
                    // Start and duration are truncated to whole seconds, e.g. a start of 12.7 and
                    // a duration of 30.4 become "12" and "30".
                    bgMusicArgs = new String[]{String.valueOf((int) bgMusicStartTime), String.valueOf((int) duration), bgMusicPath, bgMusicFile};
                }
                // null when there is no background path or its volume is 0; bgMusicFile is then
                // empty as well, so the command and the mix decision below stay in step.
                String bgMusicCmd2 = (bgMusicVolume == 0 || bgMusicArgs == null) ? null : "ffmpeg " + ConfigUtil.applyConfig(13, bgMusicArgs);
                if (bgMusicVolume == 0) {
                    bgMusicFile = "";
                }
                String mixAudioFile = "";
                String mixAudioCmd = null;
                // Four cases by which inputs remain: neither leaves mixAudioFile empty; one input
                // at volume 100 is used as is; one input at another volume is rescaled into
                // av_composeAudio.m4a; both are mixed there with their own gains. Volumes become
                // gain strings by dividing by 100, e.g. 80 becomes "0.8".
                if (TextUtils.isEmpty(srcAudioFile) && TextUtils.isEmpty(bgMusicFile)) {
                    // no audio to put on the video
                } else if (!TextUtils.isEmpty(srcAudioFile) && TextUtils.isEmpty(bgMusicFile)) {
                    if (musicVolume != 100) {
                        mixAudioFile = tempDir + "/av_composeAudio.m4a";
                        String inputAudioSring = srcAudioFile;
                        String volume = String.valueOf(musicVolume * 1f / (float) 100);
                        mixAudioFile = tempDir + "/av_composeAudio.m4a";
                        mixAudioCmd = "ffmpeg " + ConfigUtil.applyConfig(16,
                                new String[]{inputAudioSring, volume, mixAudioFile});

                    } else {
                        mixAudioFile = srcAudioFile;
                    }
                } else if (TextUtils.isEmpty(srcAudioFile) && !TextUtils.isEmpty(bgMusicFile)) {
                    if (bgMusicVolume != 100) {
                        mixAudioFile = tempDir + "/av_composeAudio.m4a";
                        String inputAudioSring = bgMusicFile;
                        String volume = String.valueOf(bgMusicVolume * 1f / (float) 100);
                        mixAudioFile = tempDir + "/av_composeAudio.m4a";
                        mixAudioCmd = "ffmpeg " + ConfigUtil.applyConfig(15,
                                new String[]{inputAudioSring, volume, mixAudioFile});
                    } else {
                        mixAudioFile = bgMusicFile;
                    }
                } else {
                    mixAudioFile = tempDir + "/av_composeAudio.m4a";
                    String firstAudioFile = srcAudioFile;
                    String secondAudioFile = bgMusicFile;
                    String firstVolume = String.valueOf(musicVolume * 1f / (float) 100);
                    String voulume2 = String.valueOf(bgMusicVolume * 1f / (float) 100);
                    mixAudioCmd = "ffmpeg " + ConfigUtil.applyConfig(14,
                            new String[]{firstAudioFile, secondAudioFile, firstVolume, voulume2, mixAudioFile});
                }

                String composeCmd2 = null;
                String exportFile = "";

                // With no audio to add, no compose command is built and the reported file is the
                // noAudioEdit path itself; otherwise the noAudioEdit video and the mixed audio are
                // combined with a "copy" argument into a timestamped av_<millis>.mp4 in videoEdit.
                if (TextUtils.isEmpty(mixAudioFile)) {
                    exportFile = tempDir1;
                } else {
                    exportFile = tempDir + "/av_" + System.currentTimeMillis() + ".mp4";
                    composeCmd2 = ConfigUtil.applyConfig(17, new String[]{tempDir1, mixAudioFile, "copy", exportFile});
                    composeCmd2 = "ffmpeg " + composeCmd2;
                }

                FfmpegExecutor.prepareOutput(exportFile, proj_dir);
                String finalExportFile = exportFile;
                final float exportDuration = duration;
                // The weights 0.1, 0.06, 0.4, 0.4 and 0.04 sum to 1 and line up by position with
                // the five command rows, which are null for steps not needed.
                FfmpegExecutor.executeTasks(context, duration, new String[][]{remAudCmd.split(" "),
                                remAudCmd2 != null ? remAudCmd2.split(" ") : null,
                                bgMusicCmd2 != null ? bgMusicCmd2.split(" ") : null,
                                mixAudioCmd != null ? mixAudioCmd.split(" ") : null,
                                composeCmd2 != null ? composeCmd2.split(" ") : null
                        }, new Float[]{0.1f, 0.06f, 0.4f, 0.4f, 0.04f},
                        new ProgressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(float progress) {
                                // Maps stage progress onto the last 30 percent: 0 becomes 0.7 and
                                // 0.5 becomes 0.85.
                                listener.onProgress(0.7f + 0.3f * progress);
                            }

                            @Override
                            public void onFrame(int time) {
                                // A frame event from the executor is reported to the caller as
                                // failure code -1.
                                listener.onFail(-1);
                            }

                            @Override
                            public void onFileProgress(File video, float duration) {
                                // Calls prepareOutput again with the same arguments as before the
                                // tasks, then hands the final path and the duration captured at
                                // the start to onFinish.
                                FfmpegExecutor.prepareOutput(finalExportFile, proj_dir);
                                listener.onFinish(new File(finalExportFile), exportDuration);
                            }
                        });
            }
        }).start();

    }

    /**
     * Builds a music track for the rendered video on a worker thread by cutting the audio
     * described by point (label is the file, x the seek offset, y the target length, both in
     * seconds), repeating the cut, and muxing the result over the video. Output goes back to
     * videoPath and is reported through listener with the target length.
     */
    private void composeMusicLoop(final String videoPath, final LabeledPoint3D point, final ProgressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fadeStr = VideoExportHelper.getInstance().getAv().getParam("key_music_fade_out_switch");
                if (!TextUtils.isEmpty(fadeStr)) {
                    Integer.parseInt(fadeStr);
                }
                final String audioPath = point.getLabel();
                float seekS = point.getX();// s
                float audioDurationS = point.getY();// s
                float destDurationS = audioDurationS;// s
                String proj_dir = AVFileEditor.getInstance().getWorkDir();
                String tempDir = proj_dir + "/videoEdit";
                File exportDir = new File(tempDir);
                Text2VideoLog.writeLogLine(TAG, "seekS = " + seekS);
                Text2VideoLog.writeLogLine(TAG, "audioDurationS = " + audioDurationS);
                Text2VideoLog.writeLogLine(TAG, "destDurationS = " + destDurationS);
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                }
                FfmpegExecutor.prepareOutput(videoPath, tempDir + "/video_temp.mp4");
                int audioTimes = 0;
                String destAudioFile = tempDir + "/dest_audio.m4a";
                String destVideoFile = tempDir + "/video_temp.mp4";
                String lastAudioFile = tempDir + "/tail_audio.ts";
                String firstAudiFile = tempDir + "/mid_audio.ts";
                ArrayList<String> audioInputList = new ArrayList<>();
                String cutMidSegAudioCmd, cutLastSegAudioCmd;
                String concatAudioCmd;
                float midSeg;
                float lastSeg;
                // midSeg is the part after the seek point; it repeats audioTimes whole times and
                // lastSeg covers the remainder. For a seek of 10 and a length of 30: midSeg 20,
                // audioTimes 1, lastSeg 10, giving mid_audio.ts then tail_audio.ts, 30 in all.
                // With a seek of 0, midSeg equals the length, audioTimes is 1 and lastSeg is 0, so
                // only the middle cut is used.
                midSeg = destDurationS - seekS;// 第二段的时长
                audioTimes = (int) (destDurationS / midSeg);
                lastSeg = destDurationS - audioTimes * midSeg;
                Text2VideoLog.writeLogLine(TAG, seekS + "    " + String.valueOf((int) seekS));
                if (audioTimes > 0) {
                    // One cut file is made and added to the input list audioTimes times, so
                    // repeats reuse that file instead of cutting again.
                    cutMidSegAudioCmd = "ffmpeg " + ConfigUtil.applyConfig(6, new String[]{String.valueOf(seekS), String.valueOf(midSeg), audioPath, firstAudiFile});
                    for (int i = 0; i < audioTimes; i++) {
                        // 添加有声段
                        audioInputList.add(firstAudiFile);
                    }
                } else {
                    cutMidSegAudioCmd = null;
                }
                Text2VideoLog.writeLogLine(TAG, "cutMidSegAudioCmd = " + cutMidSegAudioCmd);

                if (lastSeg > 0) {
                    cutLastSegAudioCmd = "ffmpeg " + ConfigUtil.applyConfig(7, new String[]{String.valueOf(seekS), String.valueOf(lastSeg), audioPath, lastAudioFile});
                    audioInputList.add(lastAudioFile);
                } else {
                    cutLastSegAudioCmd = null;
                }

                Text2VideoLog.writeLogLine(TAG, "cutLastSegAudioCmd = " + cutLastSegAudioCmd);
                String[] inputAudios = null;
                // Several inputs are joined into one "concat:a|b|..." input; a single input is
                // passed directly.
                if (audioInputList.size() > 1) {
                    concatAudioCmd = "concat:";
                    for (int i = 0; i < audioInputList.size(); i++) {
                        // 添加有声段
                        if (i > 0) {
                            concatAudioCmd += "|";
                        }
                        concatAudioCmd += audioInputList.get(i);
                    }
                    inputAudios = new String[]{concatAudioCmd, destAudioFile};
                } else if (audioInputList.size() == 1) {
                    inputAudios = new String[]{audioInputList.get(0), destAudioFile};
                }
                concatAudioCmd = ConfigUtil.applyConfig(9, inputAudios);
                concatAudioCmd = "ffmpeg " + concatAudioCmd;
                Text2VideoLog.writeLogLine(TAG, "concatAudioCmd = " + concatAudioCmd);

                // Reads destVideoFile, the second argument given to prepareOutput above, together
                // with dest_audio.m4a, and writes to videoPath.
                String composeCmd = "ffmpeg " + ConfigUtil.applyConfig(10, new String[]{destVideoFile, destAudioFile, videoPath});
                Text2VideoLog.writeLogLine(TAG, "composeAVCmd = " + composeCmd);

                final String finalVideoPath = videoPath;
                // Weights 0.2, 0.2, 0.5 and 0.1 sum to 1 and follow the four command rows in
                // order; either cut row is null when its segment is not needed.
                FfmpegExecutor.executeTasks(context, destDurationS, new String[][]{cutMidSegAudioCmd != null ? cutMidSegAudioCmd.split(" ") : null,
                                cutLastSegAudioCmd != null ? cutLastSegAudioCmd.split(" ") : null,
                                concatAudioCmd.split(" "),
                                composeCmd.split(" "),
                        },
                        new Float[]{0.2f, 0.2f, 0.5f, 0.1f},
                        new ProgressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(float progress) {
                                // As in exportVideoWithAudio, stage progress lands in 0.7..1 of
                                // the listener's range.
                                listener.onProgress(0.7f + 0.3f * progress);
                            }

                            @Override
                            public void onFrame(int time) {
                                listener.onFrame(time);
                            }

                            @Override
                            public void onFileProgress(File video, float duration) {
                                listener.onFileProgress(new File(finalVideoPath), destDurationS);
                            }
                        });
            }
        }).start();
    }

    /**
     * Renders the current AV through the exporter with a computed bitrate and output size, then
     * decides from the loaded music settings whether the audio stages follow. quality is expected
     * as "WIDTHxHEIGHT" of integers, and resolution_height selects a size preset.
     */
    private void exportVideo(final boolean hasWatermark, int resolution_height, String quality, final ExportListener listener) {
        AV av = AVFileEditor.getInstance().getCurrentAV();
        String workDir = AVFileEditor.getInstance().getWorkDir();
        if (!TextUtils.isEmpty("2")) {
            Float.parseFloat("2");
        }
        // Bitrate is 4,147,200 divided by the pixel count in quality, e.g. "1080x1920" gives 2.0
        // and "720x1280" gives 4.5.
        float bitrate = (float) ((4.1472 * 1000000) / (Integer.valueOf(quality.split("x")[0]).intValue() * Integer.valueOf(quality.split("x")[1]).intValue()));
        VideoSize realSize;
        // Starting size is 608x608 for preset 0, otherwise the AV's preset size; a non-empty
        // quality replaces it below.
        if (av.getSizePreset() == 0) {
            realSize = new VideoSize(Integer.parseInt("608"), Integer.parseInt("608"));
        } else {
            realSize = new VideoSize((int) SizePresets.getPresetSize(av.getSizePreset()).getWidth(), (int) SizePresets.getPresetSize(av.getSizePreset()).getHeight());
        }
        if (!TextUtils.isEmpty(quality)) {
            boolean isSquare = quality.split("x")[0].equals(quality.split("x")[1]);
            int height = 1920;
            int width = 1088;
            // 1080, 720 and 480 pick presets 8, 12 and 16; any other height keeps 1088x1920. A
            // square quality such as "720x720" then forces the height to equal the chosen width.
            switch (resolution_height) {
                case 1080:
                    width = (int) SizePresets.getPresetSize(8).getWidth();
                    height = (int) SizePresets.getPresetSize(8).getHeight();
                    break;
                case 720:
                    width = (int) SizePresets.getPresetSize(12).getWidth();
                    height = (int) SizePresets.getPresetSize(12).getHeight();
                    break;
                case 480:
                    width = (int) SizePresets.getPresetSize(16).getWidth();
                    height = (int) SizePresets.getPresetSize(16).getHeight();
                    break;

            }
            if (isSquare) {
                height = width;
            }
            Text2VideoLog.writeLogLine(TAG, "save aspect = " + width + " x " + height);
            realSize = new VideoSize(width, height);
        }
        // Loaded before hasContinuousAudio is computed so it reflects the AV's current params
        // rather than those of an earlier export.
        loadBgMusicSettings();
        loadMusicVolume();
        // True when audible background music is set or the source volume is below 100; e.g. no
        // background path and volume 100 gives false, and the rendered file is delivered directly.
        final boolean hasContinuousAudio = (!TextUtils.isEmpty(bgMusicPath) && bgMusicVolume > 0) || musicVolume < 100;
        exporter.generateMovie(context, av, workDir, new ProgressListener() {

            @Override
            public void onStart() {
                Text2VideoLog.writeLogMessage(TAG, "begin");
                listener.onBegin();
            }

            @Override
            public void onProgress(float progress) {
                Text2VideoLog.writeLogMessage(TAG, "progress--" + progress);
                // The render takes the first 70 percent when the audio stage follows, otherwise
                // the full range.
                if (hasContinuousAudio) {
                    listener.onProgress(0.7f * progress);
                } else {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onFrame(int error) {
                Log.e(TAG, "onFail--");
                listener.onFail(error);
            }

            @Override
            public void onFileProgress(File video, float duration) {

                // Hands off to exportVideoWithAudio, which then reports onFinish itself; otherwise
                // the rendered file is final.
                if (hasContinuousAudio) {
                    exportVideoWithAudio(duration, listener);
                } else {
                    Text2VideoLog.writeLogMessage(TAG, "onFinish");
                    listener.onFinish(video, duration);
                }
            }

            @Override
            public void onFileSaved(File export, float quality, LabeledPoint3D point) {
                // With a point, the music loop runs first and, given this listener, comes back to
                // onFileProgress, so the audio stage still follows when needed. Loop progress p
                // therefore reaches the caller as 0.7 + 0.3p, scaled again by 0.7 when
                // hasContinuousAudio.
                if (point != null) {
                    composeMusicLoop(export.getAbsolutePath(), point, this);
                } else {
                    onFileProgress(export, quality);
                }
            }

            @Override
            public void onUpdate(float progress) {
                Text2VideoLog.writeLogMessage(TAG, "progressVideo--");
                // Scales by 0.7 before onProgress applies its own scaling.
                onProgress(0.7f * progress);
            }
        }, hasWatermark, bitrate, realSize);
    }

    /**
     * Adds the ending shot to the current AV; exportVideoWithListener runs it before each export.
     */
    private void clearEditor() {
        AVFileEditor.getInstance().addEndingShot();
    }

    /**
     * Defaults to full volume 100 when the AV has no music_volume param; a non-numeric value
     * throws NumberFormatException.
     */
    private void loadMusicVolume() {
        musicVolume = 100;
        String vol = VideoExportHelper.getInstance().getAv().getParam("music_volume");
        if (!TextUtils.isEmpty(vol)) {
            musicVolume = Integer.parseInt(vol);
        }
    }

    /**
     * Resets start time to 0 and volume to 100 before reading params, so values from an earlier AV
     * do not carry over when a param is absent.
     */
    private void loadBgMusicSettings() {
        bgMusicPath = VideoExportHelper.getInstance().getAv().getParam("key_t2v_bg_music_path");
        bgMusicStartTime = 0;
        String time = VideoExportHelper.getInstance().getAv().getParam("key_t2v_bg_music_start_time");
        if (!TextUtils.isEmpty(time)) {
            bgMusicStartTime = Float.parseFloat(time);
        }
        bgMusicVolume = 100;
        time = VideoExportHelper.getInstance().getAv().getParam("key_t2v_bg_music_volume");
        if (!TextUtils.isEmpty(time)) {
            bgMusicVolume = Integer.parseInt(time);
        }
    }

    /**
     * Returns the value that setAudioPaths and setFilePaths store with setTextColor.
     */
    public String getVideoPath() {
        return AVFileEditor.getInstance().getCurrentAV().getTextColor();
    }

    public void setPlayerVolume(float percent) {
        if (player != null) {
            Text2VideoLog.writeLogLine(TAG, "setVolum + " + percent);
            player.setVolume(percent);
        }
    }

    /**
     * Replaces bgMusicPlayer even when restore is false, so later preview callbacks drive the new
     * player. With restore true, the av-prefixed fields keep their previous values for any param
     * that is missing.
     */
    public void restoreBgMusic(Context context, boolean restore) {
        bgMusicPlayer = new VideoPlayer(context);
        AV cur = AVFileEditor.getInstance().getCurrentAV();
        if (!restore) {
            return;
        }
        if (cur == null) {
            return;
        }

        avBgMusicPath = cur.getParam("key_t2v_bg_music_path");
        String time = cur.getParam("key_t2v_bg_music_start_time");
        if (!TextUtils.isEmpty(time)) {
            avBgMusicStartTime = Float.parseFloat(time);
        }
        time = cur.getParam("key_t2v_bg_music_volume");
        if (!TextUtils.isEmpty(time)) {
            avBgMusicVolume = Integer.parseInt(time);
        }
        String vol = cur.getParam("music_volume");
        if (!TextUtils.isEmpty(vol)) {
            avMusicVolume = Integer.parseInt(vol);
        }

        if (!TextUtils.isEmpty(avBgMusicPath)) {
            // The display name is the file name without its extension, e.g. "a/b/song.mp3" gives
            // "song".
            bgMusicName = (avBgMusicPath).substring(avBgMusicPath.lastIndexOf("/") + 1, avBgMusicPath.lastIndexOf("."));
            if (bgMusicPlayer != null) {
                bgMusicPlayer.setVolume(avBgMusicVolume / 100f);
            }
        }
    }

    public void saveVideo(ValueCallback callback) {
        exporter.playScene(AVFileEditor.getInstance().getCurrentAV(), callback);
    }

    public void setBgStyle(BgStyle style) {
        AVFileEditor.getInstance().updateBackground(style);
    }


    /**
     * Installs a wrapper callback that forwards each preview event to callback and mirrors it on
     * the background-music player: start prepares it, play starts it, pause pauses it and stop
     * releases it. The player starts at volume 1 and gets the editor's duration through
     * setScreenSize.
     */
    public void attachPlayer(PreviewPlayer player, @NonNull final PreviewPlayer.PlayerCallback callback) {
        this.player = player;
        this.player.setVolume(1);

        this.player.setScreenSize(AVFileEditor.getInstance().getDuration());
        this.player.setPlayerCallBack(new PreviewPlayer.PlayerCallback() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart();
                Text2VideoLog.writeLogLine(TAG, "onPreviewStart");
                playBgMusic();
            }

            @Override
            public void onPlay() {
                super.onPlay();
                callback.onPlay();
                Text2VideoLog.writeLogLine(TAG, "continuePlay");
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.start();
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                callback.onPause();
                Text2VideoLog.writeLogLine(TAG, "onPreviewPause");
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.pause();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                callback.onStop();
                Text2VideoLog.writeLogLine(TAG, "onPreviewComplete");
                releaseBgMusic();
            }
        });
    }

    /**
     * Rescales shot and text-style start times by the ratio of new to old total time. With music,
     * the new total is the value returned by AudioEffectPlayer.play divided by 1000. For an old
     * total of 60 and a new one of 90, the ratio is 1.5 and a start of 10 becomes 15. The AV must
     * already hold key_t2v_total_time, and styles must have at least as many entries as shots.
     */
    public void changeDuration(String musicPath, float totalTime) {
        AV av = AVFileEditor.getInstance().getCurrentAV();
        av.getTheme().setMusicFilePath(musicPath);
        List<ShotImageTextStyle> styles = av.getTextStyles();
        List<ShotImage> shots = av.getShotImages();
        float srcDuration = Float.valueOf(av.getParam("key_t2v_total_time"));
        float dstDuration = totalTime;
        if (!TextUtils.isEmpty(musicPath)) {
            dstDuration = AudioEffectPlayer.getInstance().play(av.getTheme().getAudioPath(), musicPath) / 1000f;
        }

        Text2VideoLog.writeLogLine(TAG, "srcDuration = " + srcDuration + "   dstDuration = " + dstDuration);
        float bix = 1f * dstDuration / srcDuration;
        Text2VideoLog.writeLogLine(TAG, "bix = " + bix);
        for (int i = 0; i < shots.size(); i++) {
            shots.get(i).setStartTime(shots.get(i).getStartTime() * bix);
            shots.get(i).setParam("key_t2v_start_time", String.valueOf(shots.get(i).getStartTime()));
            styles.get(i).setStartTime(styles.get(i).getStartTime() * bix);
        }
        av.setParam("key_t2v_total_time", String.valueOf(dstDuration));
        updateShots(shots, styles);
    }

    public void setAudioPaths(String audioPath, String voicePath) {
        AVFileEditor.getInstance().getCurrentAV().setTextColor(audioPath);
        AVFileEditor.getInstance().getCurrentAV().setHighlightColor(voicePath);
    }

    public void setFilePaths(String audioPath, String headVideoPath, String tailVideoPat) {
        AVFileEditor.getInstance().replaceCoverImage(audioPath, headVideoPath, tailVideoPat);
        AVFileEditor.getInstance().getCurrentAV().setTextColor(audioPath);
        AVFileEditor.getInstance().getCurrentAV().setHighlightColor(headVideoPath);
        AVFileEditor.getInstance().applyAlternatingColors();
    }

    /**
     * Keeps the full lists but builds the project from subList views of each list without its last
     * element, so every list must hold at least one entry.
     */
    public void setSlideshowData(ArrayList<String> imagePaths, ArrayList<Float> durations,
                                 ArrayList<String> texts, ArrayList<String> voicePaths, BgStyle bg, String music,
                                 float totalTime, @Nullable String intro, @Nullable String outro, boolean keepAspect) {
        this.imagePaths = imagePaths;
        this.imageDurations = durations;
        this.textPaths = texts;
        this.voicePaths = voicePaths;
        this.audioPath = music;
        this.duration = totalTime;
        this.introPath = intro;
        this.outroPath = outro;
        this.keepAspect = keepAspect;
        this.bgStyle = bg;
        AVFileEditor.getInstance().createProject(imagePaths.subList(0, imagePaths.size() - 1), durations.subList(0, durations.size() - 1),
                texts.subList(0, texts.size() - 1), voicePaths.subList(0, voicePaths.size() - 1),
                bg, music, totalTime, intro, outro, keepAspect);
    }

    public void updateShots(List<ShotImage> shots, List<ShotImageTextStyle> styles) {
        AVFileEditor.getInstance().setShotsAndStyles(shots, styles);
    }

    /**
     * Enabled maps to 0 and disabled to 1; the exporter is updated even when no preview player is
     * attached.
     */
    public void setWatermarkEnabled(boolean isEnable) {
        exporter.setSceneInfo(isEnable ? 0 : 1, null);
        if (player == null) {
            return;
        }
        player.setWaterPrintType(isEnable ? 0 : 1, null);
    }

    /**
     * Public export entry: adds the ending shot first, then starts exportVideo.
     */
    public void exportVideoWithListener(boolean hasWatermark, int resolution_height, String quality, ExportListener listener) {
        clearEditor();
        this.exportVideo(hasWatermark, resolution_height, quality, listener);
    }

    public String getVideoDir() {
        return AVFileEditor.getInstance().getCurrentAV().getHighlightColor();
    }

    /**
     * Does nothing until a player is attached. Background-music params are written only when a
     * path was restored, while music_volume is always written; the AV is then previewed on the
     * player.
     */
    public void saveProject(ValueCallback callback) {
        if (player == null) {
            return;
        }
        AV av = AVFileEditor.getInstance().getCurrentAV();
        if (av == null) {
            Text2VideoLog.writeLogMessage(TAG, "av is null");
            return;
        }
        if (!TextUtils.isEmpty(avBgMusicPath)) {
            av.setParam("key_t2v_bg_music_path", avBgMusicPath);
            av.setParam("key_t2v_bg_music_start_time", avBgMusicStartTime + "");
            av.setParam("key_t2v_bg_music_volume", avBgMusicVolume + "");
        }
        av.setParam("music_volume", avMusicVolume + "");

        exporter.previewScene(av, player, callback);
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    /**
     * Stops, then releases; exceptions from either call are ignored.
     */
    public void releaseBgMusic() {
        if (bgMusicPlayer != null) {
            try {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
            } catch (Exception e) {
            }
        }
    }

    public int getBgMusicVolume() {
        return bgMusicVolume;
    }

    /**
     * Prepares the player with the stored Context and a null second argument; the preview start
     * callback calls this.
     */
    public void playBgMusic() {
        if (bgMusicPlayer != null) {
            bgMusicPlayer.prepare(context, null);
        }
    }
}
