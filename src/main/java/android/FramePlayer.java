/*
 * Renders a Timeline frame by frame onto a Surface, either one frame on request through
 * drawSurface() or in a loop in prepareFrames() that runs from currentFrame to the last frame.
 * Each frame clears the canvas and calls the background hook. It then draws every FrameSpan
 * covering the frame inside its own saved layer, then calls the foreground hook. Subclasses supply
 * the Timeline through waitFrameDone() and fill each span's Box list in buildDrawers(). Those
 * lists are cached in frameGroups and released through Box.refresh() by setState() once the frame
 * leaves a span's range, and by clearEffects().
 */
package android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import com.almefen.texttopicture.R;

public abstract class FramePlayer extends ShotPlayer {

    private static final String TAG = "fj";

    /**
     * Cache of built Box lists, one entry per span first drawn; entries are pruned by setState()
     * and emptied by clearEffects().
     */
    private ArrayList<SpanSnapshot> frameGroups = new ArrayList<>();

    public FramePlayer(Context context, ImageSequence video, SurfaceView view, FinishCallback callback) {
        super(context, video, view, callback);
    }

    /**
     * Looks up the cached Box list whose span count equals the clip's count; the loop does not
     * break, so the last match wins. On a miss it builds the list, caches it and prunes spans that
     * no longer cover frame i. Each box then draws only once the span-local index has reached its
     * start time, e.g. localIndex 10 with a box starting at 12 skips that box until localIndex
     * reaches 12.
     */
    private void drawSegment(Canvas canvas, Paint paint, FrameSpan clip, int i) {
        ArrayList<Box> drawers = null;
        for (SpanSnapshot group : frameGroups) {
            //FrameSpan没变，那就不需要重新创建Box
            if (group.getCount() == clip.getCount()) {
                drawers = group.getSegments();
            }
        }
        //第一次创建FrameSpan对应的Box
        if (drawers == null) {
            drawers = new ArrayList<>();
            //调用各个类型的buildDrawers()构建drawers
            buildDrawers(clip, i, drawers);
            //将创建的Drawers绑定给clip
            frameGroups.add(new SpanSnapshot(clip, drawers));
            //清除不在当前帧范围内的缓存
            setState(i);
        }
        if (drawers != null) {
            // Converts the global frame number into a frame index relative to this span.
            int localIndex = clip.toLocalIndex(i);

            for (Box block : drawers) {
                if (localIndex >= block.getStartTime())
                    block.drawChild(canvas, paint, localIndex);
            }
        }
    }

    @Override
    public int drawSurface(Surface surface, int i) {
        // Without a timeline nothing is locked or drawn and -2 is returned instead of the frame
        // number.
        if (waitFrameDone() == null) {
            return -2;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources()
                .getColor(R.color.photopicker_background));
        //获取指定frame对应的所有Clips
        ArrayList<FrameSpan> clips = waitFrameDone().getSegmentsAt(i);
        Canvas canvas;
        // Only on API level M exactly is a hardware canvas used here; every other level locks a
        // software canvas over the whole surface (null dirty rect).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
            canvas = surface.lockHardwareCanvas();
        else
            canvas = surface.lockCanvas(null);
        //清空上一次绘制信息
        canvas.drawColor(getBackgroundColor());
        //使画布绘制到非锯齿状
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        drawBackground(canvas, paint, i);

        for (FrameSpan clip : clips) {

            // Each span gets its own offscreen layer the size of the canvas, so its drawing is
            // composited with this paint as one unit; restoreToCount drops every save made inside
            // drawSegment as well.
            int count = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint, Canvas.ALL_SAVE_FLAG);
            drawSegment(canvas, paint, clip, i);
            canvas.restoreToCount(count);

        }
        drawForeground(canvas, paint, i);
        drawOverlays(canvas, paint, i);
        // Posting hands the finished frame to the surface's consumer, such as an encoder input
        // surface.
        surface.unlockCanvasAndPost(canvas);
        return i;
    }

    /**
     * -1 as an ARGB colour int is 0xFFFFFFFF, opaque white; subclasses override this to change the
     * clear colour.
     */
    public int getBackgroundColor() {
        return -1;
    }

    /**
     * Must append to the given list the Box objects that draw this span; i is the global frame at
     * which the span is first drawn.
     */
    public abstract void buildDrawers(FrameSpan clip, int i, ArrayList<Box> drawers);

    /**
     * Span ranges are inclusive at both ends; boxes of a removed group are refreshed before
     * removal, and the iterator's remove() is used so the list can shrink while it is being
     * walked.
     */
    public void setState(int i) {
        Iterator<SpanSnapshot> iterator = frameGroups.iterator();

        while (iterator.hasNext()) {
            SpanSnapshot group = iterator.next();
            //当前帧不在该片段的范围内时，释放其Box并从缓存里面删除
            if (!(i >= group.getStart() && i <= group.getEnd())) {
                ArrayList<Box> boxes = group.getSegments();
                for (Box block : boxes) {
                    block.refresh();
                }
                iterator.remove();
            }
        }
    }

    public void drawBackground(Canvas canvas, Paint paint, int i) {
    }

    /**
     * The default foreground pass only prunes the cache, so an override that skips
     * super.drawForeground leaves pruning to the moment a new span is built.
     */
    public void drawForeground(Canvas canvas, Paint paint, int i) {
        setState(i);
    }

    @Override
    public void prepareFrames() {
        Text2VideoLog.writeLogMessage(TAG, "realPlay() start");
        if (waitFrameDone() != null) {

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources()
                    .getColor(R.color.photopicker_background));
            //从当前帧的位置开始绘制
            int i = currentFrame;
            Text2VideoLog.writeLogLine(TAG, "int i  = " + i);
            Text2VideoLog.writeLogLine(TAG, "l() = " + getFrameCount());
            while (i < getFrameCount()) {
                markFrameStart();
                //获取当前帧应该播放的视频片段
                ArrayList<FrameSpan> clips = waitFrameDone().getSegmentsAt(i);
                // Activity and the surface are checked before locking, so a stopped player or a
                // detached surface ends the loop without drawing this frame.
                if (!isActive()) {
                    break;
                }
                if (surface == null) {
                    break;
                }
                Canvas canvas = null;
                Exception error;
                try {
                    try {
                        // Below M a software canvas is locked. From M on a hardware canvas is
                        // used, and a failure to set its draw filter posts the canvas, fires
                        // onFrameEnd (frame 0 only), onFrameTick and onLastFrame, and returns at
                        // once.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            canvas = surface.lockCanvas(null);
                        } else {
                            canvas = surface.lockHardwareCanvas();
                            try {
                                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                                        Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (surface != null && canvas != null) {
                                    surface.unlockCanvasAndPost(canvas);
                                }
                                if (i == 0) {
                                    frameCallback.onFrameEnd();
                                }
                                frameCallback.onFrameTick(i);
                                frameCallback.onLastFrame();
                                Text2VideoLog.writeLogMessage("broken", "return");
                                return;
                            }
                        }
                        canvas.drawColor(getBackgroundColor());
                        drawBackground(canvas, paint, i);

                        for (FrameSpan clip : clips) {
                            int count = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(),
                                    canvas.getHeight()), paint, Canvas.ALL_SAVE_FLAG);
                            drawSegment(canvas, paint, clip, i);
                            canvas.restoreToCount(count);

                        }

                        drawForeground(canvas, paint, i);
                        // When the surface is still present, the frame is posted. onFrameEnd fires
                        // only on frame 0, and onFrameTick fires only if the player is still active
                        // after the wait.
                        if (surface != null) {
                            if (null != surface && null != canvas) {
                                surface.unlockCanvasAndPost(canvas);
                            }
                            if (i == 0) {
                                frameCallback.onFrameEnd();
                            }
                            // waitNextFrame() paces playback between frames. If the player stopped
                            // or lost its surface meanwhile, no tick fires for this frame, but i
                            // still advances and the loop check then exits. An already inactive
                            // player instead gets a final tick and breaks out.
                            if (isActive() && surface != null) {
                                waitNextFrame();
                                if (isActive() && surface != null) {
                                    frameCallback.onFrameTick(i);
                                }
                                i++;
                                continue;
                            }
                            frameCallback.onFrameTick(i);
                            break;
                        }
                        // Reached only when the surface field became null during drawing, so
                        // nothing is posted and the next pass exits at the null check.
                        if (surface != null && canvas != null) {
                            surface.unlockCanvasAndPost(canvas);
                        }
                        continue;
                    } catch (Exception e) {
                        error = e;
                    }
                } catch (Throwable tt) {
                    // A Throwable that is not an Exception is only logged; i is not advanced, so
                    // the same frame is attempted again.
                    Text2VideoLog.writeLogMessage("broken", Log.getStackTraceString(tt));
                    continue;
                }
                // For an Exception the pending canvas is released by posting null (a failure there
                // is ignored), the frame-0 and tick callbacks still fire, and the loop ends.
                Text2VideoLog.writeLogMessage("broken", Log.getStackTraceString(error));
                error.printStackTrace();
                try {
                    surface.unlockCanvasAndPost(null);
                } catch (Exception ignored) {
                }
                if (i == 0) {
                    frameCallback.onFrameEnd();
                }
                isActive();
                frameCallback.onFrameTick(i);
                break;
            }
            // Fires once the loop ends for any reason, but not after the early return taken when
            // the draw filter fails.
            frameCallback.onLastFrame();
        }
    }

    @Override
    public int getFrameCount() {
        // Without a timeline the player reports zero frames, which makes the encoder's first
        // feedFrame() end input at once.
        if (waitFrameDone() == null) {
            return 0;
        }
        return waitFrameDone().getTotalLength();
    }

    @Override
    public void clearEffects() {
        // After the base cleanup, every cached box is refreshed and the cache is emptied, so spans
        // are rebuilt on their next draw.
        super.clearEffects();
        for (SpanSnapshot group : frameGroups) {
            ArrayList<Box> boxes = group.getSegments();
            for (Box block : boxes) {
                block.refresh();
            }
        }
        frameGroups.clear();
    }

    public abstract Timeline waitFrameDone();

}
