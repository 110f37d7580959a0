package com.example.cartoon;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the header of a RIFF/WAVE file (PCM 16-bit, as the recorder and the voice effects write
 * it): format, sample rate, channels and the size of the data chunk.
 */
public class WaveReader {
    private final File file;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private int dataLength;

    public WaveReader(File file) {
        this.file = file;
    }

    /**
     * Walks the chunks up to the data chunk. Throws when the file is missing or is not a WAVE
     * file; the getters then return 0.
     */
    public void read() throws IOException {
        // The stream is closed in the finally below on every path, including the return at the
        // data chunk.
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            if (!"RIFF".equals(readTag(in))) {
                throw new IOException("not a RIFF file: " + file);
            }
            // RIFF chunk size; not used, since the data chunk carries its own size.
            readIntLE(in);
            if (!"WAVE".equals(readTag(in))) {
                throw new IOException("not a WAVE file: " + file);
            }
            while (true) {
                String tag = readTag(in);
                int size = readIntLE(in);
                if ("fmt ".equals(tag)) {
                    readShortLE(in);
                    channels = readShortLE(in);
                    sampleRate = readIntLE(in);
                    // Byte rate and block align (next line) are skipped; getDuration derives the
                    // rate from channels, sample rate and bits per sample.
                    readIntLE(in);
                    readShortLE(in);
                    bitsPerSample = readShortLE(in);
                    // The base fmt fields are the 16 bytes read above; an 18- or 40-byte fmt chunk
                    // has its extension skipped here.
                    skip(in, size - 16);
                } else if ("data".equals(tag)) {
                    // A streamed recording may leave the size unset; the rest of the file is data.
                    int rest = in.available();
                    // Example: size 0 with 8000 bytes left gives 8000; size 4000 with 8000 left
                    // gives 4000.
                    dataLength = size <= 0 || size > rest ? rest : size;
                    return;
                } else {
                    skip(in, size);
                }
                // Chunks are padded to an even size.
                if ((size & 1) == 1) {
                    skip(in, 1);
                }
            }
        } catch (EOFException e) {
            // The file ended before any data chunk appeared.
            throw new IOException("no data chunk in " + file, e);
        } finally {
            in.close();
        }
    }

    /**
     * Size of the sample data in bytes, as the header gives it.
     */
    public int getLength() {
        return dataLength;
    }

    /**
     * Length of the audio in milliseconds.
     */
    public int getDuration() {
        // Example: 16000 Hz, 1 channel, 16 bits gives 32000 bytes per second, so 64000 bytes last
        // 2000 ms.
        int bytesPerSecond = sampleRate * channels * bitsPerSample / 8;
        if (bytesPerSecond <= 0) {
            return 0;
        }
        // The long product keeps dataLength * 1000 from overflowing an int once the data passes
        // about 2 MB.
        return (int) (dataLength * 1000L / bytesPerSecond);
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian; reversing gives the little-endian value RIFF stores.
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        // The mask returns 0 to 65535 instead of a negative short.
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    private static void skip(DataInputStream in, int count) throws IOException {
        if (count > 0) {
            in.skipBytes(count);
        }
    }
}
