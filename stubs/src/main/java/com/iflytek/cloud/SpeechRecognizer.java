// Stand-in for the iFlytek MSC speech SDK (not served here): speech recognition cannot be had, so
// this records the microphone through AudioRecord, reports the volume of each chunk, writes the
// recording to "asr_audio_path" (WAV), and by itself ends every session without text (SpeechError
// "no match"). Only a test's own call to setNextSpeechForTest hands it the sentences of the speech
// the next session hears; it then reports them as the SDK's json results: one result per sentence
// (sn 1, 2, ...) when the voice pauses (PAUSE_MS of silence after sound) or when the session ends,
// each sentence's closing punctuation mark at the head of the next result, and a last result (ls
// true, isLast) that holds the final mark.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechRecognizer {
    private static final int SAMPLE_RATE = 16000;
    /** Silence after sound that ends a sentence. */
    private static final int PAUSE_MS = 320;
    private static final String MARKS = "，。、！？,?.";

    private static List<String> nextSpeechForTest;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean listening;
    private volatile boolean destroyed;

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

    /**
     * For tests only: the sentences of the speech the next session hears (used once), each with
     * its closing punctuation mark if it has one, words apart by spaces, e.g. "你好，", "今天 天气 真好。".
     */
    public static synchronized void setNextSpeechForTest(String... sentences) {
        nextSpeechForTest = new ArrayList<>(Arrays.asList(sentences));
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
        // Of the parameters only asr_audio_path is read here; the iFlytek SDK also honours others,
        // such as language, accent and vad_eos.
        final String path = params.get("asr_audio_path");
        final List<String> speech;
        synchronized (SpeechRecognizer.class) {
            speech = nextSpeechForTest;
            nextSpeechForTest = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(record, listener, path, speech);
            }
        }, "SpeechRecognizer").start();
        return 0;
    }

    public void stopListening() {
        listening = false;
    }

    /** Cancels the session under way, if any, unreported; the recogniser is not used afterwards. */
    public boolean destroy() {
        destroyed = true;
        listening = false;
        return true;
    }

    private void record(AudioRecord record, final RecognizerListener listener, String path, List<String> speech) {
        RandomAccessFile out = null;
        long dataBytes = 0;
        int sn = 0;
        long silentBytes = -1;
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
            // Only stopListening, destroy or a failed read ends the recording here; the iFlytek
            // SDK also ends it by itself after the vad_eos silence.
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
                // silentBytes is -1 until sound is heard, and again once its sentence is reported.
                if (volume > 0) {
                    silentBytes = 0;
                } else if (silentBytes >= 0 && (silentBytes += n) >= SAMPLE_RATE * 2L * PAUSE_MS / 1000) {
                    silentBytes = -1;
                    if (speech != null && sn < speech.size()) {
                        sn++;
                        postResult(listener, speech, sn, false);
                    }
                }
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
        if (destroyed) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
        if (speech == null) {
            post(listener, new SpeechError(SpeechError.ERROR_NO_MATCH, "no match"));
            return;
        }
        while (sn < speech.size()) {
            sn++;
            postResult(listener, speech, sn, false);
        }
        postResult(listener, speech, sn + 1, true);
    }

    /**
     * Result sn: the closing mark of sentence sn - 1, then the words of sentence sn (none in the
     * last result), as {"sn":..,"ls":..,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":".."}]},..]}.
     */
    private void postResult(final RecognizerListener listener, List<String> speech, int sn, final boolean last) {
        List<String> words = new ArrayList<>();
        if (sn > 1) {
            String before = speech.get(sn - 2).trim();
            if (!before.isEmpty() && MARKS.indexOf(before.charAt(before.length() - 1)) >= 0) {
                words.add(before.substring(before.length() - 1));
            }
        }
        if (!last) {
            String sentence = speech.get(sn - 1).trim();
            if (!sentence.isEmpty() && MARKS.indexOf(sentence.charAt(sentence.length() - 1)) >= 0) {
                sentence = sentence.substring(0, sentence.length() - 1).trim();
            }
            if (!sentence.isEmpty()) {
                words.addAll(Arrays.asList(sentence.split("\\s+")));
            }
        }
        final String json;
        try {
            JSONArray ws = new JSONArray();
            for (String w : words) {
                JSONObject cw = new JSONObject().put("sc", 0).put("w", w);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            json = new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new RecognizerResult(json), last);
            }
        });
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
