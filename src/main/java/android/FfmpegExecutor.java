package android;

import android.content.Context;

import com.brivinex.beauty.photo.data.Cover;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * The ffmpeg entry point of the video screens (cut, cover, delogo/crop, export audio pass). The
 * commands come from VideoEditor's builders and run through RxFFmpegInvoke.
 */
public class FfmpegExecutor {
    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a half-built instance.
     */
    private static volatile FfmpegExecutor instance;
    /**
     * Taken once when the executor is built, so all instance methods share VideoEditor's single
     * editor.
     */
    private final VideoEditor editor = VideoEditor.getInstance();

    public static FfmpegExecutor getInstance() {
        // Checked again inside the lock, since two threads can pass the first check together.
        if (instance == null) {
            synchronized (FfmpegExecutor.class) {
                if (instance == null) {
                    instance = new FfmpegExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs cmds one after another; weights[i] is the share of the progress given to cmds[i]. The
     * listener is called on the main thread, onFileProgress(null, 0) when the last command ends,
     * onFrame(-1) on an error.
     */
    public static void execute(Context context, String[][] cmds, Float[] weights, ProgressListener listener) {
        // Progress starts from 0; executeTasks goes on from a value already reached.
        VideoEditor.executeCommandsWithProgress(context, 0, cmds, weights, listener);
    }

    /**
     * Like execute, but progress starts at currentProgress, for commands run after earlier ones.
     */
    public static void executeTasks(Context context, float currentProgress, String[][] cmds, Float[] weights, ProgressListener listener) {
        VideoEditor.executeCommandsWithProgress(context, currentProgress, cmds, weights, listener);
    }

    /**
     * Copies srcPath over destPath.
     */
    public static void prepareOutput(String srcPath, String destPath) {
        VideoEditor.copyFileOverwrite(srcPath, destPath);
    }

    /**
     * Cuts start..end ms of the video into middlePath, then extracts its audio as 16 kHz WAV into
     * outputPath.
     */
    public void cutVideo(String videoPath, String middlePath, String outputPath, int start, int end, RxFFmpegInvoke.IFFmpegListener listener) {
        editor.cutVideoThenExtractAudio(videoPath, middlePath, outputPath, start, end, listener);
    }

    /**
     * Cuts start..end ms of the audio into middlePath, then converts it to 16 kHz WAV in outputPath.
     */
    public void cutAudio(String audioPath, String middlePath, String outputPath, int start, int end, RxFFmpegInvoke.IFFmpegListener listener) {
        editor.cutAudioThenConvert(audioPath, middlePath, outputPath, start, end, listener);
    }

    public void cropVideo(String videoPath, String outputPath, int[] rect, RxFFmpegInvoke.IFFmpegListener listener) {
        editor.cropVideo(videoPath, outputPath, rect, listener);
    }

    public void delogoVideo(String videoPath, String outputPath, int[][] rects, RxFFmpegInvoke.IFFmpegListener listener) {
        editor.delogoVideo(videoPath, outputPath, rects, listener);
    }

    /**
     * Command turning the edited cover image into a video of duration seconds at the source
     * video's size, written to Cover.TOP_IMAGE_PATH (front cover) or Cover.BOTTOM_IMAGE_PATH.
     */
    public String[] buildCoverCommand(String imagePath, int coverType, float duration, String size, int rotation) {
        // Any coverType other than COVER_FRONT writes the bottom cover.
        String output = coverType == Cover.COVER_FRONT ? Cover.TOP_IMAGE_PATH : Cover.BOTTOM_IMAGE_PATH;
        return editor.buildImageToVideoCmd(imagePath, output, duration, size, rotation);
    }

    /**
     * Command cutting start..end ms out of the cover image video made by buildCoverCommand.
     */
    public String[] imageToVideo(String imageVideoPath, String outputPath, int start, int end) {
        return editor.buildTrimVideoCmd(imageVideoPath, outputPath, start, end);
    }

    /**
     * Command cutting start..end ms of the audio (stream copy).
     */
    public String[] cutAudio(String audioPath, String outputPath, int start, int end) {
        return editor.buildExtractAudioCmd(audioPath, outputPath, start, end);
    }

    public String[] mergeAudioVideo(String videoPath, String audioPath, String outputPath) {
        // The builder receives audio before video, the reverse of this method's parameter order.
        return editor.buildMergeAudioVideoCmd(audioPath, videoPath, outputPath);
    }

    public String[] concatVideo(String listFile, String outputPath) {
        return editor.buildConcatCmd(listFile, outputPath);
    }

    public String[] rotateVideo(String videoPath, String outputPath, int rotation) {
        return editor.buildRotateCmd(videoPath, outputPath, rotation);
    }

    /**
     * Command rewriting the video's H.264 stream to Annex B (stream copy) so it can be
     * concatenated with the cover clips.
     */
    public String[] convertVideo(String videoPath, String outputPath) {
        return editor.buildToAnnexBCmd(videoPath, outputPath);
    }

    public void writeConcatList(String listFile, String mainVideo, String prepend, String append) {
        editor.writeConcatList(listFile, mainVideo, prepend, append);
    }
}
