/*
 * Lazily created singleton that passes FFmpeg command lines to RxFFmpeg. runCommand starts a
 * command asynchronously with the caller's listener, and exitCommand asks RxFFmpeg to stop,
 * returning false if that call throws.
 */
package android;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class FFmpegRunner {
    private static final String TAG = "abe";
    private static volatile FFmpegRunner instance;

    private FFmpegRunner() {
    }

    public static FFmpegRunner getInstance() {
        if (instance == null) {
            synchronized (FFmpegRunner.class) {
                if (instance == null)
                    instance = new FFmpegRunner();
            }
        }
        return instance;
    }

    public void runCommand(String command, RxFFmpegInvoke.IFFmpegListener listener) {
        try {
            // Splitting on single spaces means any argument that itself contains a space, such as
            // a path, becomes several arguments.
            RxFFmpegInvoke.getInstance()
                    .runCommandAsync(command.split(" "), listener);
        } catch (Exception e) {
        }
    }

    public boolean exitCommand() {
        try {
            RxFFmpegInvoke.getInstance().exit();
            return true;
        } catch (Exception e) {
            CartoonLog.log(Log.getStackTraceString(e));
            return false;
        }
    }
}
