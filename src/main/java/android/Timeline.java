/*
 * Lays clips out as FrameSpans on one frame timeline and answers which spans cover a given frame.
 * The constructor stores the clips, the scale and the per-clip speeds, defaulting every speed to 1
 * when none are given, then calls layout(). layout() rebuilds the span list and totalLength;
 * getSegmentsAt() only reads that list. Clip times are multiplied by a speed and then by scale to
 * become frame counts.
 */
package android;

import java.util.ArrayList;

public class Timeline {
    private ArrayList<? extends Clip> clips;  // Clips that composing the new movie.
    private int scale;  // movie scale
    private int totalLength;  // total length of the new movie in frames.

    private ArrayList<FrameSpan> segments;
    private ArrayList<Float> speeds;

    public Timeline(ArrayList<? extends Clip> clips, int scale) {
        this(clips, scale, null);
    }

    public Timeline(ArrayList<? extends Clip> clips, int scale, ArrayList<Float> speeds) {
        this.clips = clips;
        this.scale = scale;
        // Defaults give exactly one speed per clip so layout() can index speeds by clip index; a
        // supplied list needs at least as many entries as there are clips.
        if (speeds == null) {
            this.speeds = new ArrayList<>();
            for (int i = 0; i < clips.size(); ++i) {
                this.speeds.add(1f);
            }
        } else {
            this.speeds = speeds;
        }
        layout();
    }

    public int getTotalLength() {
        return totalLength;
    }

    /**
     * Linear scan that returns a new list in layout order; it is empty when no span covers frame
     * i.
     */
    public ArrayList<FrameSpan> getSegmentsAt(int i) {
        ArrayList<FrameSpan> segments = new ArrayList<>();

        for (int j = 0; j < this.segments.size(); ++j) {
            FrameSpan segment = this.segments.get(j);
            if (segment.isInRange(i)) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /**
     * Each span starts at left and covers startOffset plus fadeIn frames, then left moves on by
     * endOffset plus fadeOut frames. Example with scale 30 and speed 1: startOffset 1, fadeIn 0.5,
     * endOffset 2 and fadeOut 0.5 give range 30 + 15 = 45, span [0, 44] and blank 60 + 15 = 75, so
     * the next clip starts at frame 75.
     */
    public void layout() {
        segments = new ArrayList<>();
        int left = 0;   //  左边界时间为0
        int i = 0;
        while (i < clips.size()) {
            FrameSpan segment;
            Clip clip = clips.get(i);
            /*
             * 如果下一个视频的速度更快，那么起始偏移使用下一个视频的速度
             * */
            float speed = i + 1 < clips.size() &&
                    !(speeds.get(i + 1) <= speeds.get(i)) ?
                    speeds.get(i + 1) :
                    speeds.get(i);
            // The start offset uses the next clip's speed when it is greater, e.g. speeds 1 and 2
            // give 2; every other value uses this clip's own speed.
            float startOffset = speed * clip.startOffset;
            float endOffset = speeds.get(i) * clip.endOffset;
            float fadeIn = speeds.get(i) * clip.fadeIn;
            float fadeOut = speeds.get(i) * clip.fadeOut;
            // The casts truncate toward zero, e.g. 0.5 s at scale 45 is 22.5 and becomes 22
            // frames.
            int startOffsetFrame = (int) (startOffset * scale);
            int endOffsetFrame = (int) (endOffset * scale);
            int fadeInFrames = (int) (fadeIn * scale);
            int fadeOutFrames = (int) (fadeOut * scale);
            int range;
            int blank = 0;  // 下一个片段相对本片段起点的偏移
            if (i == 0) {
                range = startOffsetFrame + fadeInFrames;
                blank = endOffsetFrame + fadeOutFrames;
                // The end frame is inclusive, so a range of 0 yields end = left - 1, a span that
                // covers no frame.
                segment = new FrameSpan(i, left, left + range - 1);
                segment.setFadeIn(fadeInFrames);
                segment.setFadeOut(fadeOutFrames);
                segment.setStartOffset(startOffsetFrame);
                segment.setEndOffset(endOffsetFrame);
            } else {
                range = fadeInFrames + startOffsetFrame;
                segment = new FrameSpan(i, left, left + range - 1);
                segment.setFadeIn(fadeInFrames);
                segment.setFadeOut(fadeOutFrames);
                segment.setStartOffset(startOffsetFrame);
                segment.setEndOffset(endOffsetFrame);
                blank = endOffsetFrame + fadeOutFrames;
            }
            segments.add(segment);
            left += blank;
            // totalLength ends up as the sum of every clip's blank, the position where a further
            // clip would start.
            totalLength = left;
            ++i;
        }
    }
}
