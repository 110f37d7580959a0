/*
 * Builds ffmpeg argument arrays and runs them through the shared RxFFmpegInvoke to cut, trim,
 * crop, delogo, rotate, concatenate, merge and pull audio from videos. The build methods only
 * assemble and log an array for the caller to run, while methods such as cutVideo start a command
 * asynchronously and pass progress and results to the caller's listener, some chaining a second
 * command from the first one's onFinish. Instance methods rely on ffmpegInvoke, which the private
 * constructor fills through init when getInstance first creates the singleton. Two static runners
 * execute a list of commands and merge their progress into one weighted percentage.
 */
package android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoEditor {
    private static final String TAG = "fw";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile VideoEditor instance;
    /**
     * Set by init; every instance method that runs a command uses it, so it must be filled before
     * those calls.
     */
    private RxFFmpegInvoke ffmpegInvoke;

    private VideoEditor() {
        // The application context is passed, but init only fetches the shared RxFFmpegInvoke.
        init(AppHolder.getApplication());
    }

    public static VideoEditor getInstance() {
        if (instance == null) {
            synchronized (VideoEditor.class) {
                if (instance == null) {
                    instance = new VideoEditor();
                }
            }
        }
        return instance;
    }

    //多个异步任务全部完成后的执行顺序在cmds的定义中，它们的进度比例是通过weights来指定的
    public static void executeCommandsWithProgress(Context context, float currentProgress, final String[][] cmds, final Float[] weights, final ProgressListener listener) {
        // One listener is reused for every command in turn, with index pointing at the command now
        // running and tmpProgress holding the summed weight times 100 of the commands already
        // finished.
        final RxFFmpegInvoke instance = RxFFmpegInvoke.getInstance();
        RxFFmpegInvoke.IFFmpegListener ffmpegListener = new RxFFmpegInvoke.IFFmpegListener() {
            private int index = 0;
            private float tmpProgress = 0.0f;

            public void onFinish() {
                Text2VideoLog.writeLogLine(VideoEditor.TAG, "exxcuteFFMPEGCmds " + this.index + "       " + cmds.length);
                // While a later command exists, the finished one's weight is credited and the next
                // is started. With weights {0.3, 0.7}, the first finish gives tmpProgress 30, and
                // progress 50 of the second reports 30 + 50 * 0.7 = 65.
                if (this.index < cmds.length - 1) {
                    this.tmpProgress += weights[this.index].floatValue() * 100.0f;
                    if (listener != null) {
                        listener.onProgress(this.tmpProgress);
                    }
                    this.index++;
                    // A null or empty entry is skipped by calling onFinish again, which still
                    // credits that entry's weight.
                    if (cmds[this.index] == null || cmds[this.index].length == 0) {
                        onFinish();
                        return;
                    }
                    try {
                        // The same listener is passed, so its finish starts the following command
                        // and keeps the chain going.
                        instance.runCommandAsync(cmds[this.index], this);
                    } catch (Exception e) {
                        Text2VideoLog.writeLogMessage(VideoEditor.TAG, Log.getStackTraceString(e));
                    }
                } else if (listener != null) {
                    //fixme 为什么要这样做
                    listener.onFileProgress(null, 0.0f);
                }
            }

            // Only onFinish starts the next command; on an error the listener just gets
            // onFrame(-1).
            public void onError(String s) {
                Log.e("text2video----", s);
                if (listener != null) {
                    //fixme 为什么要这样做
                    listener.onFrame(-1);
                }
            }

            public void onCancel() {
            }

            public void onProgress(int i) {
                // Values above 100 are clamped so one command cannot report more than its weight.
                if (i >= 100) {
                    i = 100;
                }
                if (listener != null) {
                    // The logged figure uses the unweighted percent, while the reported one is
                    // scaled by the current command's weight.
                    Text2VideoLog.writeLogLine(VideoEditor.TAG, this.index + "     " + (this.tmpProgress + ((float) i)));
                    Text2VideoLog.writeLogLine(VideoEditor.TAG, "single progress = " + i);
                    listener.onProgress(this.tmpProgress + (((float) i) * weights[this.index]));
                }
            }
        };
        // cmds needs at least one entry, since cmds[0] on an empty array throws; a null first
        // entry is skipped through onFinish without calling onStart.
        String[] cmd = cmds[0];
        if (cmd == null) {
            ffmpegListener.onFinish();
            return;
        }
        try {
            if (listener != null) {
                listener.onStart();
            }
            // Any exception from starting the first command is swallowed, so the listener then
            // hears nothing.
            instance.runCommandAsync(cmd, ffmpegListener);
        } catch (Exception e) {
        }
    }

    public static void executeCommandsInBackground(Context context, final String[][] cmds, final Float[] weights, final ProgressListener listener) {
        final RxFFmpegInvoke instance = RxFFmpegInvoke.getInstance();
        // Here onFinish only credits progress; the background thread, not the listener, starts
        // each command.
        final RxFFmpegInvoke.IFFmpegListener ffmpegListener = new RxFFmpegInvoke.IFFmpegListener() {
            private int index = 0;
            private float tmpProgress = 0.0f;

            public void onCancel() {
            }

            public void onFinish() {
                Text2VideoLog.writeLogLine(VideoEditor.TAG, "exxcuteFFMPEGCmds " + this.index);
                // The bound keeps index within cmds, and weights must hold an entry for each
                // command because it is read at the same index.
                if (this.index < cmds.length) {
                    this.tmpProgress += weights[this.index].floatValue() * 100.0f;
                    if (listener != null) {
                        listener.onProgress(this.tmpProgress);
                    }
                    this.index++;
                }
            }

            public void onError(String s) {
                if (listener != null) {
                    listener.onFrame(-1);
                }
            }

            public void onProgress(int i) {
                if (i >= 100) {
                    i = 100;
                }
                // Progress is clamped to 0 to 100 before weighting.
                if (i < 0) {
                    i = 0;
                }
                if (listener != null) {
                    Text2VideoLog.writeLogLine(VideoEditor.TAG, this.index + "     " + (this.tmpProgress + ((float) i)));
                    Text2VideoLog.writeLogLine(VideoEditor.TAG, "single progress = " + i);
                    int current = this.index;
                    ProgressListener progressListener = listener;
                    float base = this.tmpProgress;
                    // Once every command has finished, index can pass the last weight, so only the
                    // accumulated total is reported.
                    if (current < weights.length) {
                        progressListener.onProgress(base + (((float) i) * weights[this.index]));
                    } else {
                        progressListener.onProgress(base);
                    }
                }
            }
        };
        // A new thread runs each command in array order with runCommand instead of
        // runCommandAsync, then calls onFileProgress(null, 0) on that thread after the loop ends.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < cmds.length; i++) {
                    instance.runCommand(cmds[i], ffmpegListener);
                }
                if (listener != null) {
                    listener.onFileProgress(null, 0.0f);
                }
            }
        }).start();
    }

    public static void copyFileOverwrite(String oldPath, String newPath) {
        try {
            // The target is deleted first because copyFile returns without copying when the target
            // exists.
            if (new File(newPath).exists()) {
                new File(newPath).delete();
            }
            copyFile(oldPath, newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logCommand(String[] cmd) {
        // Each part gets a leading space, so {"ffmpeg", "-i", "a"} logs as " ffmpeg -i a".
        String cmdString = "";
        for (String part : cmd) {
            cmdString = cmdString + " " + part;
        }
        Text2VideoLog.writeLogLine(TAG, "ffmpeg cmd  = " + cmdString);
    }

    private static void copyFile(String fromFile, String toFile) {
        try {
            // An existing target is left unchanged, and the method returns without copying.
            if (new File(toFile).exists()) {
                Log.i("copyFile", "CopyFileFromAssets.copyFile() is not work. file existe!");
                return;
            }
            InputStream fosfrom = new FileInputStream(fromFile);
            FileOutputStream fosto = new FileOutputStream(toFile);
            byte[] bt = new byte[7168];
            while (true) {
                // Data moves in 7168-byte chunks; read returns -1 at the end of the stream, which
                // ends the loop and closes both streams.
                int c = fosfrom.read(bt);
                if (c > 0) {
                    fosto.write(bt, 0, c);
                } else {
                    fosto.close();
                    fosfrom.close();
                    return;
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so callers cannot tell whether the copy happened.
            e.printStackTrace();
        }
    }

    /**
     * With -ss and -to placed before -i they apply to the input, and both streams are copied
     * without re-encoding; the array is also logged.
     */
    private String[] buildCutCommand(String videoName, String tempPath, int beginPos, int endPos) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-ss");
        cmds.add(formatTime(beginPos));
        cmds.add("-to");
        cmds.add(formatTime(endPos));
        cmds.add("-i");
        cmds.add(videoName);
        cmds.add("-vcodec");
        cmds.add("copy");
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(tempPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }

    /**
     * Turns milliseconds into HH:MM:SS.mmm. 3725004 gives seconds 5, minutes 2 and hours 1, so
     * "01:02:05.004", and 75500 gives "00:01:15.500". Hours are not wrapped at 24.
     */
    public String formatTime(int position) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter fFormatter = new Formatter(formatBuilder, Locale.US);
        String MSec = String.format(Locale.US, "%03d", position % 1000);
        int totalSeconds = position / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return fFormatter.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() + "." + MSec;
        }
        // Under one second, minutes and seconds are both zero, so only the milliseconds vary, as
        // in 999 giving "00:00:00.999".
        if (position < 1000) {
            return "00:00:00." + MSec;
        }
        return "00:" + fFormatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() + "." + MSec;
    }

    public void init(Context context) {
        // The context is not used; the shared RxFFmpegInvoke is fetched.
        this.ffmpegInvoke = RxFFmpegInvoke.getInstance();
    }

    public void saveAudioFile(String audioPath) {
        // Copies the asset "vdr.aac" to audioPath through FileUtils.copyAssetFile.
        FileUtils.copyAssetFile(AppHolder.getApplication(), "vdr.aac", audioPath);
    }

    //根据开始时间和结束时间复制输入文件到输出文件，适合于不需要解码编码的场景，例如目标文件要和输入文件用相同的编码格式
    public void cutVideo(String videoName, String tempPath, int beginPos, int endPos, RxFFmpegInvoke.IFFmpegListener listener) {
        // Runs the stream-copy cut from buildCutCommand asynchronously and reports straight to the
        // caller's listener.
        this.ffmpegInvoke.runCommandAsync(buildCutCommand(videoName, tempPath, beginPos, endPos), listener);
    }

    public void convertToWav(String input_path, String output_path, RxFFmpegInvoke.IFFmpegListener listener) {
        // The command is split on single spaces, so the paths must contain no spaces to stay
        // single arguments; audio is resampled to 16000 Hz WAV.
        String A = "ffmpeg -y -i " + input_path + " -ar 16000 -f wav " + output_path;
        Text2VideoLog.writeLogLine(TAG, "trans : " + A);
        try {
            this.ffmpegInvoke.runCommandAsync(A.split(" "), listener);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    public void cutVideoThenExtractAudio(final String videoName, final String tempPath, final String mp3AudioPath, int beginPos, int endPos, final RxFFmpegInvoke.IFFmpegListener listener) {
        // This string only goes to the log; the command that runs is the array built below, which
        // puts -ss and -to before -i and has no quotes.
        String cutVideoCmd = "-i '" + videoName + "' -vcodec copy -acodec copy -ss " + formatTime(beginPos) + " -to " + formatTime(endPos) + " " + tempPath + " -y";
        Text2VideoLog.writeLogLine(TAG, "cutVideoCmd = " + cutVideoCmd);
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-ss");
        cmds.add(formatTime(beginPos));
        cmds.add("-to");
        cmds.add(formatTime(endPos));
        cmds.add("-i");
        cmds.add(videoName);
        cmds.add("-vcodec");
        cmds.add("copy");
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(tempPath);
        cmds.add("-y");
        String[] cmd = new String[cmds.size()];
        cmds.toArray(cmd);
        try {
            this.ffmpegInvoke.runCommandAsync(cmd, new RxFFmpegInvoke.IFFmpegListener() {
                public void onFinish() {
                    // When the cut finishes, audio is extracted from the temporary file with the
                    // caller's listener, so the caller sees only the second step's progress and
                    // finish.
                    VideoEditor.this.extractAudio(tempPath, mp3AudioPath, listener);
                }

                public void onProgress(int i) {
                }

                public void onError(String str) {
                    // An error in the cut goes straight to the caller's listener, so listener must
                    // not be null.
                    listener.onError(str);
                }

                public void onCancel() {
                }
            });
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    public void createGif(String input_path, String output_path, String desPath, RxFFmpegInvoke.IFFmpegListener listener1) {
        // Converts to a GIF at 15 frames per second; the string is split on spaces, so the paths
        // must contain none.
        String createGifstring = "ffmpeg -i " + input_path + " -r 15 " + output_path;
        Text2VideoLog.writeLogLine(TAG, "createGifstring : " + createGifstring);
        try {
            this.ffmpegInvoke.runCommandAsync(createGifstring.split(" "), listener1);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 生成连接视频的列表文件
     * @param listFile 列表文件路径
     * @param mainVideo 主视频路径
     * @param prepend 前视频路径
     * @param append 后视频路径
     */
    public void writeConcatList(String listFile, String mainVideo, String prepend, String append) {
        // Writes concat demuxer lines of the form file '<path>' in playback order; when both
        // prepend and append are empty, the text stays "error".
        String select = "error";
        if (!TextUtils.isEmpty(prepend) && !TextUtils.isEmpty(append)) {
            select = "file '" + prepend + "'\nfile '" + mainVideo + "'\nfile '" + append + "'";
        } else if (!TextUtils.isEmpty(prepend)) {
            select = "file '" + prepend + "'\nfile '" + mainVideo + "'";
        } else if (!TextUtils.isEmpty(append)) {
            select = "file '" + mainVideo + "'\nfile '" + append + "'";
        }
        FileUtils.saveTextFile(listFile, select);
    }

    /**
     * @param videoName 输入视频文件
     * @param outputPath 输出视频文件
     * @param rect cropx,cropy,cropw,croph
     * @param listener
     */
    public void cropVideo(String videoName, String outputPath, int rect[], RxFFmpegInvoke.IFFmpegListener listener) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(videoName);
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add("-vf");
        // rect is x, y, w, h but crop takes w:h:x:y, so {10, 20, 640, 360} becomes
        // crop=640:360:10:20; audio is copied while the filter re-encodes video.
        cmds.add("crop=" + rect[2] + ":" + rect[3] + ":" + rect[0] + ":" + rect[1]);
        cmds.add("-max_muxing_queue_size");
        // Raises ffmpeg's limit on packets buffered while the muxer waits for streams.
        cmds.add("9999");
        cmds.add("-y");
        cmds.add(outputPath);
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        // Joined with leading spaces the same way as logCommand, for the log line.
        String cropCmds = "";
        for (String part : strKuxian) {
            cropCmds = cropCmds + " " + part;
        }
        Text2VideoLog.writeLogLine(TAG, "crop = " + cropCmds);
        try {
            this.ffmpegInvoke.runCommandAsync(strKuxian, listener);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 消除视频中不想要的部分，例如用来消除视频中已有的字幕
     * @param videoName 输入视频
     * @param outputPath 输出视频
     * @param rects 需要消除的区域
     * @param listener
     */
    public void delogoVideo(String videoName, String outputPath, int rects[][], RxFFmpegInvoke.IFFmpegListener listener) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(videoName);
        cmds.add("-vf");
        StringBuilder sb = new StringBuilder("");
        // Each rect is x, y, w, h, and the filters are chained with commas, so two rects give
        // "delogo=a:b:c:d,delogo=e:f:g:h"; with no rects the -vf value is empty.
        for (int i = 0; i < rects.length; i++) {
            sb.append("delogo=" + rects[i][0] + ":" + rects[i][1] + ":" + rects[i][2] + ":" + rects[i][3]);
            if (i != rects.length - 1) {
                sb.append(",");
            }
        }
        cmds.add(sb.toString());
        cmds.add("-max_muxing_queue_size");
        cmds.add("9999");
        cmds.add("-y");
        cmds.add(outputPath);
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        String delogoCmds = "";
        for (String part : strKuxian) {
            delogoCmds = delogoCmds + " " + part;
        }
        Text2VideoLog.writeLogLine(TAG, "delogo = " + delogoCmds);
        try {
            this.ffmpegInvoke.runCommandAsync(strKuxian, listener);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    public String[] buildImageToVideoCmd(String imagePath, String rawVideoPath, float duration, String size, int rotation) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        // The single image is looped at 24 frames per second for duration seconds, scaled to size
        // and encoded with libx264; a duration of 3.5 becomes "3.5".
        cmds.add("-r");
        cmds.add("24");
        cmds.add("-f");
        cmds.add("image2");
        cmds.add("-loop");
        cmds.add("1");
        cmds.add("-i");
        cmds.add(imagePath);
        cmds.add("-s");
        cmds.add(size);
        cmds.add("-pix_fmt");
        cmds.add("yuvj420p");
        cmds.add("-t");
        cmds.add("" + duration);
        cmds.add("-vcodec");
        cmds.add("libx264");
        cmds.add("-r");
        cmds.add("24");
        cmds.add("-ac");
        cmds.add("2");
        cmds.add(rawVideoPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }

    public String[] buildRotateCmd(String videoPath, String outputPath, int rotation) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(videoPath);
        // Streams are copied, and only the rotate tag on the first video stream changes, so
        // nothing is re-encoded.
        cmds.add("-c");
        cmds.add("copy");
        cmds.add("-metadata:s:v:0");
        cmds.add("rotate=" + rotation);
        cmds.add(outputPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }

    /**
     * 裁剪
     * @param videoPath 输入视频
     * @param outputPath 输出视频
     * @param start 开始时间
     * @param end 结束时间
     * @return 剪切命令
     */
    public String[] buildTrimVideoCmd(String videoPath, String outputPath, int start, int end) {
        List<String> cmds = new ArrayList<>();
        // Unlike buildCutCommand, video is re-encoded with libx264 while audio is copied; -ss and
        // -to come before -i.
        cmds.add("ffmpeg");
        cmds.add("-ss");
        cmds.add(formatTime(start));
        cmds.add("-to");
        cmds.add(formatTime(end));
        cmds.add("-i");
        cmds.add(videoPath);
        cmds.add("-vcodec");
        cmds.add("libx264");
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(outputPath);
        cmds.add("-y");
        String[] cmdsString = new String[cmds.size()];
        cmds.toArray(cmdsString);
        logCommand(cmdsString);
        return cmdsString;
    }

    public String[] buildMergeAudioVideoCmd(String audioPath, String videoPath, String outputPath) {
        List<String> cmds = new ArrayList<>();
        // The audio file is the first input and the video the second; video is re-encoded with
        // libx264 and audio copied.
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(audioPath);
        cmds.add("-i");
        cmds.add(videoPath);
        cmds.add("-vcodec");
        cmds.add("libx264");
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(outputPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }

    public void extractAudio(String input_path, String output_path, RxFFmpegInvoke.IFFmpegListener listener1) {
        // Same 16000 Hz WAV output as convertToWav with the options reordered, and the same rule
        // that paths must contain no spaces.
        String trans = "ffmpeg -y -i " + input_path + " -f wav -ar 16000 " + output_path;
        Text2VideoLog.writeLogLine(TAG, "extract : " + trans);
        try {
            this.ffmpegInvoke.runCommandAsync(trans.split(" "), listener1);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    public void cutAudioThenConvert(String videoName, String tempPath, final String mp3AudioPath, int beginPos, int endPos, final RxFFmpegInvoke.IFFmpegListener listener) {
        // Only logged; the command that runs is the array below, with -ss and -to before -i and
        // without quotes.
        String cutStringCmd = "ffmpeg -i '" + videoName + "' -vn -acodec copy -ss " + formatTime(beginPos) + " -to " + formatTime(endPos) + " " + tempPath;
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-ss");
        cmds.add(formatTime(beginPos));
        cmds.add("-to");
        cmds.add(formatTime(endPos));
        cmds.add("-i");
        cmds.add(videoName);
        // -vn drops the video, so the temporary file holds only the copied audio of the range.
        cmds.add("-vn");
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(tempPath);
        cmds.add("-y");
        Text2VideoLog.writeLogLine(TAG, "cutStringCmd : " + cutStringCmd);
        String[] cmd = new String[cmds.size()];
        cmds.toArray(cmd);
        try {
            this.ffmpegInvoke.runCommandAsync(cmd, new RxFFmpegInvoke.IFFmpegListener() {
                public void onFinish() {
                    // When the cut finishes, the temporary audio is converted to WAV using the
                    // caller's listener.
                    VideoEditor.this.convertToWav(tempPath, mp3AudioPath, listener);
                }

                public void onProgress(int i) {
                }

                public void onError(String str) {
                    listener.onError(str);
                }

                public void onCancel() {
                }
            });
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }

    public String[] buildConcatCmd(String listFile, String rawVideoPath) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-f");
        cmds.add("concat");
        cmds.add("-safe");
        // "-safe 0" lets the list file from writeConcatList name absolute paths.
        cmds.add("0");
        cmds.add("-i");
        cmds.add(listFile);
        cmds.add("-vcodec");
        cmds.add("copy");
        cmds.add("-bsf:a");
        // aac_adtstoasc rewrites ADTS AAC audio so it can be stored in an MP4-style container
        // while video is copied.
        cmds.add("aac_adtstoasc");
        cmds.add(rawVideoPath);
        cmds.add("-ac");
        cmds.add("2");
        cmds.add("-y");
        String[] concatCMD = new String[cmds.size()];
        cmds.toArray(concatCMD);
        logCommand(concatCMD);
        return concatCMD;
    }

    public String[] buildExtractAudioCmd(String videoPath, String audioPath, int start, int end) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(videoPath);
        // Here -ss and -to come after -i, so they act as output options on the copied audio.
        cmds.add("-ss");
        cmds.add(formatTime(start));
        cmds.add("-to");
        cmds.add(formatTime(end));
        cmds.add("-acodec");
        cmds.add("copy");
        cmds.add(audioPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }

    /**
     * 把视频中的H.264码流转换为Annex B格式
     * @param videoPath 输入视频
     * @param audioPath 输出视频
     * @return 转换命令
     */
    public String[] buildToAnnexBCmd(String videoPath, String audioPath) {
        List<String> cmds = new ArrayList<>();
        cmds.add("ffmpeg");
        cmds.add("-i");
        cmds.add(videoPath);
        cmds.add("-max_muxing_queue_size");
        cmds.add("9999");
        cmds.add("-c");
        cmds.add("copy");
        cmds.add("-bsf:v");
        // h264_mp4toannexb rewrites the copied H.264 stream into Annex B form without re-encoding;
        // audioPath is the output file.
        cmds.add("h264_mp4toannexb");
        cmds.add(audioPath);
        cmds.add("-y");
        String[] strKuxian = new String[cmds.size()];
        cmds.toArray(strKuxian);
        logCommand(strKuxian);
        return strKuxian;
    }
}
