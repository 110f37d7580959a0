/*
 * Sits in front of a MediaMuxer and holds encoded samples until the track formats are known.
 * Before startMuxing, writeSample copies each sample's bytes into one growing direct buffer and
 * records its track, size, time and flags. startMuxing adds the tracks, starts the muxer and
 * replays the held samples in arrival order. After that, writeSample passes each sample straight
 * to the muxer. setFormat must be called for each track before startMuxing, because the track
 * indices come from those formats.
 */
package com.brivinex.anima.scene.composer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class MuxRender {
    private final List<PendingSample> pendingSamples = new ArrayList<>();
    private final MediaMuxer muxer;
    private ByteBuffer pendingBuffer;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private int videoTrack;
    private int audioTrack;
    private boolean muxerStarted;

    public MuxRender(MediaMuxer muxer) {
        this.muxer = muxer;
    }

    /**
     * Maps a track type to the muxer index that startMuxing stored, so it is only meaningful after
     * startMuxing.
     */
    private int getTrackIndex(TrackType track) {
        switch (track) {
            case VIDEO:
                return videoTrack;
            case AUDIO:
                return audioTrack;
            default:
                throw new AssertionError();
        }
    }

    public void startMuxing() {
        // With both formats set, video is added before audio; with only video, one track is added.
        if (videoFormat != null && audioFormat != null) {
            videoTrack = muxer.addTrack(videoFormat);
            Log.v("MuxRender", "Added track #" + videoTrack + " with " +
                    videoFormat.getString(MediaFormat.KEY_MIME) + " to muxer");

            audioTrack = muxer.addTrack(audioFormat);
            Log.v("MuxRender", "Added track #" + audioTrack + " with " +
                    audioFormat.getString(MediaFormat.KEY_MIME) + " to muxer");
        } else if (videoFormat != null) {
            videoTrack = muxer.addTrack(videoFormat);
            Log.v("MuxRender", "Added track #" + videoTrack + " with " +
                    videoFormat.getString(MediaFormat.KEY_MIME) + " to muxer");
        }
        muxer.start();
        muxerStarted = true;
        // When no sample was held, a zero-size buffer lets the flip and replay below run over
        // nothing.
        if (pendingBuffer == null) {
            pendingBuffer = ByteBuffer.allocate(0);
        }
        ((Buffer) pendingBuffer).flip();
        Log.v("MuxRender", "Output format determined, writing " + pendingSamples.size()
                + " samples / " + pendingBuffer.limit() + " bytes to muxer.");
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Held samples sit back to back in the buffer, so each one's offset is the sum of earlier
        // sizes; sizes 100 and 50 give offsets 0 and 100.
        int offset = 0;
        for (PendingSample sample : pendingSamples) {
            sample.writeTo(bufferInfo, offset);
            muxer.writeSampleData(getTrackIndex(sample.track), pendingBuffer, bufferInfo);
            offset += sample.size;
        }
        pendingSamples.clear();
        // Dropping the buffer frees it; from here on writeSample takes the direct path.
        pendingBuffer = null;
    }

    public void setFormat(TrackType track, MediaFormat format) {
        switch (track) {
            case VIDEO:
                videoFormat = format;
                break;
            case AUDIO:
                audioFormat = format;
                break;
            default:
                throw new AssertionError();
        }
    }

    public void writeSample(TrackType track, ByteBuffer bb,
                            MediaCodec.BufferInfo info) {
        if (muxerStarted) {
            muxer.writeSampleData(getTrackIndex(track), bb, info);
            return;
        }
        ((Buffer) bb).limit(info.offset + info.size);
        ((Buffer) bb).position(info.offset);
        if (pendingBuffer == null) {
            pendingBuffer = ByteBuffer.allocateDirect(64 * 1024).order(ByteOrder.nativeOrder());
        }
        pendingBuffer.put(bb);
        // The original offset is not kept, because the replay recomputes it from the packed
        // layout.
        pendingSamples.add(new PendingSample(track, info.size, info));
    }

    public enum TrackType {VIDEO, AUDIO}

    ;

    /**
     * A held sample's metadata without its bytes; the bytes live in the shared pending buffer at a
     * position derived from order.
     */
    static class PendingSample {
        private final TrackType track;
        private final int size;
        private final long presentationTimeUs;
        private final int flags;

        private PendingSample(TrackType track, int size, MediaCodec.BufferInfo bufferInfo) {
            this.track = track;
            this.size = size;
            this.presentationTimeUs = bufferInfo.presentationTimeUs;
            this.flags = bufferInfo.flags;
        }

        private void writeTo(MediaCodec.BufferInfo bufferInfo, int offset) {
            // Refills one shared BufferInfo per sample, so each write must finish before the next
            // set.
            bufferInfo.set(offset, size, presentationTimeUs, flags);
        }
    }
}
