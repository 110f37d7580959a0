// Stand-in for the iFlytek MSC speech SDK (not served here): speech recognition cannot be had, so
// this records the microphone through AudioRecord, reports the volume of each chunk, writes the
// recording to "asr_audio_path" (WAV), and ends every session without text (SpeechError "no match").
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final int SAMPLE_RATE = 16000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** ("params", null) clears every parameter set so far. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public boolean isListening() {
        return listening;
    }

    public int startListening(final RecognizerListener listener) {
        if (listening) {
            return 0;
        }
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1280);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            post(listener, new SpeechError(SpeechError.ERROR_AUDIO_RECORD, "cannot open the microphone"));
            return SpeechError.ERROR_AUDIO_RECORD;
        }
        listening = true;
        final String path = params.get("asr_audio_path");
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(record, listener, path);
            }
        }, "SpeechRecognizer").start();
        return 0;
    }

    public void stopListening() {
        listening = false;
    }

    private void record(AudioRecord record, final RecognizerListener listener, String path) {
        RandomAccessFile out = null;
        long dataBytes = 0;
        try {
            if (path != null) {
                out = new RandomAccessFile(path, "rw");
                out.setLength(0);
                out.write(new byte[44]);
            }
            record.startRecording();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBeginOfSpeech();
                }
            });
            byte[] chunk = new byte[1280];
            long started = System.currentTimeMillis();
            long readBytes = 0;
            while (listening) {
                int n = record.read(chunk, 0, chunk.length);
                if (n < 0) {
                    break;
                }
                // Keeps to real time when a source answers faster than a microphone would.
                readBytes += n;
                long ahead = readBytes * 1000 / (SAMPLE_RATE * 2) - (System.currentTimeMillis() - started);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
                if (n == 0) {
                    continue;
                }
                final byte[] data = new byte[n];
                System.arraycopy(chunk, 0, data, 0, n);
                if (out != null) {
                    out.write(data);
                    dataBytes += n;
                }
                final int volume = volume(data);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVolumeChanged(volume, data);
                    }
                });
            }
            if (out != null) {
                out.seek(0);
                out.write(wavHeader(dataBytes));
            }
        } catch (IOException | InterruptedException e) {
            // The session ends as if stopListening had been called.
        } finally {
            listening = false;
            record.stop();
            record.release();
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
        post(listener, new SpeechError(SpeechError.ERROR_NO_MATCH, "no match"));
    }

    private void post(final RecognizerListener listener, final SpeechError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /** 0..30 from the RMS of the 16-bit little-endian samples: 0 below 30 dB, 30 at full scale. */
    static int volume(byte[] pcm) {
        int samples = pcm.length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples);
        if (rms < 1) {
            return 0;
        }
        int v = (int) ((20 * Math.log10(rms) - 30) / 2);
        return Math.max(0, Math.min(30, v));
    }

    private static byte[] wavHeader(long dataBytes) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * 2);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
