// Stand-in for cokus wavelibrary (not served here): loads an audio file as 16-bit PCM. A WAV file
// is read directly; anything else is first decoded to a temporary WAV by Debian's ffmpeg. Samples
// are grouped in frames of 1024 per channel, each with a gain (RMS) for drawing a waveform.
package com.cokus.wavelibrary.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class SoundFile {

    public interface ProgressListener {
        /** Returns false to stop loading; create then returns null. */
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;

    private File file;
    private int sampleRate;
    private int channels;
    private int numSamples;
    private ShortBuffer samples;
    private int[] frameGains;

    private SoundFile() {
    }

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            throw new FileNotFoundException(path);
        }
        SoundFile sound = new SoundFile();
        sound.file = f;
        File wav = f;
        if (!isPcmWav(f)) {
            wav = File.createTempFile("soundfile", ".wav");
            decode(f, wav);
        }
        try {
            return sound.read(wav, listener) ? sound : null;
        } finally {
            if (wav != f) {
                wav.delete();
            }
        }
    }

    /** Same as create; the name the app's RecordActivity calls. */
    public static SoundFile O000000o(String path, ProgressListener listener) throws IOException {
        return create(path, listener);
    }

    public File getFile() {
        return file;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel. */
    public int getNumSamples() {
        return numSamples;
    }

    /** Interleaved 16-bit samples, positioned at 0. */
    public ShortBuffer getSamples() {
        ShortBuffer copy = samples.duplicate();
        copy.rewind();
        return copy;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** Duration in milliseconds (the app logs it as "mTime"). */
    public int O0000Oo0() {
        return (int) (numSamples * 1000L / sampleRate);
    }

    private static boolean isPcmWav(File f) throws IOException {
        byte[] h = new byte[36];
        try (InputStream in = new FileInputStream(f)) {
            if (in.read(h) < h.length) {
                return false;
            }
        }
        return new String(h, 0, 4, "US-ASCII").equals("RIFF") && new String(h, 8, 4, "US-ASCII").equals("WAVE")
                && h[20] == 1 && h[21] == 0 && h[34] == 16;
    }

    private static void decode(File in, File out) throws IOException {
        // Non-WAV input is decoded by running /usr/bin/ffmpeg as a separate process, so it works
        // only where that binary exists; the library decodes on the device through Android's
        // MediaExtractor and MediaCodec instead.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-nostdin", "-y", "-i", in.getAbsolutePath(),
                "-vn", "-acodec", "pcm_s16le", "-f", "wav", out.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        try {
            if (p.waitFor() != 0) {
                throw new IOException("ffmpeg could not decode " + in);
            }
        } catch (InterruptedException e) {
            p.destroy();
            throw new IOException(e);
        }
    }

    private boolean read(File wav, ProgressListener listener) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wav)))) {
            in.skipBytes(12);
            byte[] data = null;
            while (data == null) {
                byte[] id = new byte[4];
                in.readFully(id);
                int size = Integer.reverseBytes(in.readInt());
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    channels = b.getShort(2);
                    sampleRate = b.getInt(4);
                } else if (chunk.equals("data")) {
                    // ffmpeg writing to a pipe-like target may leave the size unset.
                    long max = wav.length() - 44;
                    data = new byte[(int) (size <= 0 || size > max ? max : size) & ~1];
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
            if (channels <= 0 || sampleRate <= 0) {
                throw new IOException("no fmt chunk before the data in " + wav);
            }
            int done = 0;
            while (done < data.length) {
                int n = in.read(data, done, Math.min(65536, data.length - done));
                if (n < 0) {
                    break;
                }
                done += n;
                if (listener != null && !listener.reportProgress((double) done / data.length)) {
                    return false;
                }
            }
            samples = ByteBuffer.wrap(data, 0, done & ~1).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        }
        numSamples = samples.remaining() / channels;
        frameGains = new int[(numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int f = 0; f < frameGains.length; f++) {
            int from = f * SAMPLES_PER_FRAME * channels;
            int to = Math.min(samples.limit(), from + SAMPLES_PER_FRAME * channels);
            double sum = 0;
            for (int i = from; i < to; i++) {
                double s = samples.get(i);
                sum += s * s;
            }
            frameGains[f] = (int) Math.sqrt(sum / Math.max(1, to - from));
        }
        return true;
    }
}
