/*
 * Drives a MediaCodec encoder whose input is a Surface. Each encodeNext() first drains every ready
 * output buffer into the MuxRender, then has the player draw the next frame onto the input
 * surface. After the last frame it signals end of input instead. start() must run before
 * encodeNext() or release(). Output timestamps are replaced by a fixed step of one frame at
 * frameRate.
 */
package android;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.brivinex.anima.scene.composer.MuxRender;

import java.nio.ByteBuffer;

public class VideoEncoder {

    private final MediaFormat format;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ShotPlayer player;
    private final MuxRender muxer;
    private Surface inputSurface;
    private MediaCodec codec;
    private MediaFormat outputFormat;
    private boolean started;
    private boolean outputEnded;
    private boolean inputEnded;
    private ByteBuffer[] outputBuffers;
    private int currentFrame;
    /**
     * Starts at -1 so the pre-increment in feedFrame() makes the first frame 0.
     */
    private int frameIndex = -1;
    private long ptsUs = 0L;
    private int frameRate = 30;
    private long lastPtsUs;

    public VideoEncoder(MediaFormat format, MuxRender muxRender, ShotPlayer player) {
        this.format = format;
        muxer = muxRender;
        this.player = player;
    }

    /**
     * Returns -1 once the index reaches the player's frame count, otherwise draws that frame onto
     * the input surface and returns its number.
     */
    private int feedFrame() {
        int frameCount = ++frameIndex;
        if (frameCount >= getFrameCount()) {
            return -1;
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                try {
                    Thread.sleep(player.getFrameDelay());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            player.drawSurface(inputSurface, frameCount);
            return frameCount;
        }
    }

    /**
     * Returns 0 when no output is pending or output has ended, 1 after bookkeeping or a config
     * buffer, and 2 after writing a sample; encodeNext() keeps calling while the result is
     * nonzero.
     */
    private int drainOutput() {
        if (outputEnded) return 0;
        int state = codec.dequeueOutputBuffer(bufferInfo, 10000L);
        switch (state) {
            // This code refreshes the cached output buffer array that later samples are read from.
            case -3:
                outputBuffers = codec.getOutputBuffers();
                return 1;
            // The format is expected once; the muxer receives the video format and starts here,
            // before any sample is written, and a second change throws.
            case -2:
                if (outputFormat != null)
                    throw new RuntimeException("Video output format changed twice.");
                outputFormat = codec.getOutputFormat();
                muxer.setFormat(MuxRender.TrackType.VIDEO, outputFormat);
                muxer.startMuxing();
                return 1;
            case -1:
                return 0;
            default:
                // A data buffer arriving before the format is known cannot be muxed, so it throws.
                if (outputFormat == null)
                    throw new RuntimeException("Could not determine actual output format.");
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputEnded = true;
                    // Offset, size and time are zeroed but the flags are kept, so the sample
                    // written below carries the end flag with no data.
                    bufferInfo.set(0, 0, 0L, bufferInfo.flags);
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(state, false);
                    return 1;
                }
                // Integer division gives a step of 1000000 / 30 = 33333 µs, so the first written
                // sample is stamped 33333, not 0.
                ptsUs += 1000000L / frameRate;
                bufferInfo.presentationTimeUs = ptsUs;
                muxer.writeSample(MuxRender.TrackType.VIDEO, outputBuffers[state], bufferInfo);
                lastPtsUs = bufferInfo.presentationTimeUs;
                codec.releaseOutputBuffer(state, false);
                return 2;
        }
    }

    /**
     * The input surface must be created between configure() and start(); any failure is rethrown
     * as an IllegalStateException.
     */
    public void start() {
        try {
            codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            codec.start();
            started = true;
            outputBuffers = codec.getOutputBuffers();
        } catch (Throwable error) {
            throw new IllegalStateException(error);
        }
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public boolean isOutputEnded() {
        return outputEnded;
    }

    public int getFrameCount() {
        return player.getFrameCount();
    }

    /**
     * Requires start() to have run, since inputSurface is released without a null check; the codec
     * is stopped only if it was started.
     */
    public void release() {
        inputSurface.release();
        if (codec != null) {
            if (started)
                codec.stop();
            codec.release();
            codec = null;
        }
    }

    /**
     * Returns true when output was drained or end of input was signalled; after input ends, each
     * call only drains, until isOutputEnded() turns true.
     */
    public boolean encodeNext() {
        boolean progress = false;
        while (drainOutput() != 0)
            progress = true;
        if (inputEnded) return progress;
        int frame = feedFrame();
        if (frame == -1) {
            inputEnded = true;
            // With surface input, end of stream is signalled on the codec rather than through a
            // queued input buffer.
            codec.signalEndOfInputStream();
            progress = true;
        } else
            currentFrame = frame;
        return progress;
    }

}
