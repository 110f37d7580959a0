// Stand-in for RxFFmpeg (io.microshow:rxffmpeg, not served here): hands each command (String[]
// starting with "ffmpeg") to Debian's /usr/bin/ffmpeg and drives the listener from the process:
// progress from "time=" against the input "Duration:", finish on exit 0, error otherwise, cancel
// when exit() kills it.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress);

        void onCancel();

        void onError(String message);
    }

    /**
     * Commands run as a separate process of this binary, so it must exist on the machine, unlike
     * RxFFmpeg, which runs the ffmpeg bundled as its native library inside the app's own process.
     */
    private static final String FFMPEG = "/usr/bin/ffmpeg";

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private static volatile RxFFmpegInvoke instance;

    private final Set<Process> running = ConcurrentHashMap.newKeySet();
    private final Set<Process> cancelled = ConcurrentHashMap.newKeySet();

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    /** Runs the command on the calling thread; the listener is called on that thread. Returns the exit code. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        return execute(command, listener, null);
    }

    /** Runs the command on a new thread; the listener is called on the main thread. */
    public void runCommandAsync(final String[] command, final IFFmpegListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(command, listener, main);
            }
        }, "ffmpeg").start();
    }

    /** Kills every running ffmpeg process; their listeners get onCancel. */
    public void exit() {
        for (Process p : running) {
            cancelled.add(p);
            p.destroy();
        }
    }

    private int execute(String[] command, final IFFmpegListener listener, Handler main) {
        List<String> args = new ArrayList<>();
        args.add(FFMPEG);
        if (command != null && command.length > 0) {
            // The first element names the program, as in the app's "ffmpeg ..." commands.
            args.addAll(Arrays.asList(command).subList(1, command.length));
        }
        Process process;
        try {
            process = new ProcessBuilder(args).redirectErrorStream(true).start();
        } catch (IOException e) {
            deliver(main, listener, 'e', 0, "cannot start ffmpeg: " + e.getMessage());
            return -1;
        }
        running.add(process);
        LinkedList<String> lastLines = new LinkedList<>();
        try {
            process.getOutputStream().close();
            double duration = 0;
            int lastProgress = -1;
            StringBuilder line = new StringBuilder();
            Reader in = new InputStreamReader(process.getInputStream(), "UTF-8");
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLines.add(text);
                if (lastLines.size() > 5) {
                    lastLines.removeFirst();
                }
                Matcher d = DURATION.matcher(text);
                if (d.find()) {
                    duration = Math.max(duration, seconds(d));
                }
                Matcher t = TIME.matcher(text);
                if (t.find() && duration > 0) {
                    int progress = (int) Math.min(100, Math.round(seconds(t) * 100 / duration));
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        deliver(main, listener, 'p', progress, null);
                    }
                }
            }
            if (line.length() > 0) {
                lastLines.add(line.toString());
            }
            int code = process.waitFor();
            if (cancelled.remove(process)) {
                deliver(main, listener, 'c', 0, null);
            } else if (code == 0) {
                deliver(main, listener, 'f', 0, null);
            } else {
                StringBuilder msg = new StringBuilder("ffmpeg exited with code " + code);
                for (String l : lastLines) {
                    msg.append('\n').append(l);
                }
                deliver(main, listener, 'e', 0, msg.toString());
            }
            return code;
        } catch (IOException | InterruptedException e) {
            process.destroy();
            // exit() closes the process's streams, which ends the read with an IOException.
            deliver(main, listener, cancelled.contains(process) ? 'c' : 'e', 0, String.valueOf(e));
            return -1;
        } finally {
            running.remove(process);
            cancelled.remove(process);
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }

    private static void deliver(Handler main, final IFFmpegListener listener, final char what, final int progress, final String message) {
        if (listener == null) {
            return;
        }
        Runnable call = new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 'p':
                        listener.onProgress(progress);
                        break;
                    case 'f':
                        listener.onFinish();
                        break;
                    case 'c':
                        listener.onCancel();
                        break;
                    default:
                        listener.onError(message);
                }
            }
        };
        if (main == null) {
            call.run();
        } else {
            main.post(call);
        }
    }
}
