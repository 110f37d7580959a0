package com.example.cartoon;

import android.AnimSequence;
import android.AnimationListener;
import android.CartoonLog;
import android.FmodManager;
import android.FrameRenderer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The cartoon's live drawing surface. Once started, a thread draws the background and the
 * character frame with a FrameRenderer every FRAME_INTERVAL_MS. While the voice sounds (the
 * FmodManager reports playback with an amplitude above 0) the start frames loop as the talking
 * mouth; when it falls silent the return frames play once and the stop frame stays.
 */
public class RealtimeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    protected static final long FRAME_INTERVAL_MS = 100;

    private AnimationListener listener;
    private AnimSequence animSequence;
    private FmodManager fmodManager;
    private boolean created;
    private boolean sized;
    private volatile boolean running;
    private Thread drawThread;
    private int talkIndex;
    private int returnIndex = -1;

    public RealtimeSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public RealtimeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public RealtimeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * The listener hears onCreated when the surface is created, or at once when it already is.
     */
    public void setListener(AnimationListener listener) {
        this.listener = listener;
        if (created && listener != null) {
            listener.onCreated();
        }
    }

    public void setAnimSequence(AnimSequence animSequence) {
        this.animSequence = animSequence;
        talkIndex = 0;
        returnIndex = -1;
    }

    public void setFmodManager(FmodManager fmodManager) {
        this.fmodManager = fmodManager;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts drawing with the renderer on a thread of its own, ending any earlier drawing first.
     */
    public void start(final FrameRenderer renderer) {
        stop();
        // The renderer may be a new one (CartoonManager.init makes one per cartoon): size it too.
        sized = false;
        running = true;
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drawLoop(renderer);
            }
        }, "cartoon-draw");
        drawThread.start();
    }

    /**
     * Lets the drawing thread end after the frame it is drawing.
     */
    public void requestStop() {
        running = false;
    }

    /**
     * Ends the drawing thread and waits for it.
     */
    public void stop() {
        running = false;
        Thread thread = drawThread;
        drawThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void drawLoop(FrameRenderer renderer) {
        while (running) {
            long frameStart = SystemClock.uptimeMillis();
            if (created && animSequence != null) {
                SurfaceHolder holder = getHolder();
                try {
                    if (!sized) {
                        Rect frame = holder.getSurfaceFrame();
                        renderer.setSize(frame.width(), frame.height());
                        renderer.scaleBg();
                        sized = true;
                    }
                    int frameId = nextFrameId();
                    renderer.setFrame(frameId);
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        try {
                            renderer.drawBg(canvas);
                            renderer.drawFrame(canvas);
                        } finally {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                    onFrameDrawn(frameId);
                } catch (RuntimeException e) {
                    CartoonLog.log("draw failed: " + e);
                }
            }
            long wait = FRAME_INTERVAL_MS - (SystemClock.uptimeMillis() - frameStart);
            if (wait > 0) {
                SystemClock.sleep(wait);
            }
        }
    }

    /**
     * Called on the drawing thread after each frame has been shown, with the frame's drawable id.
     */
    protected void onFrameDrawn(int frameId) {
    }

    private int nextFrameId() {
        int[] talk = animSequence.startFrames;
        int[] back = animSequence.returnFrames;
        boolean speaking = fmodManager != null && fmodManager.isPlaying() && fmodManager.getAmplitude() > 0;
        if (speaking && talk != null && talk.length > 0) {
            returnIndex = 0;
            return talk[talkIndex++ % talk.length];
        }
        if (returnIndex >= 0 && back != null && returnIndex < back.length) {
            return back[returnIndex++];
        }
        returnIndex = -1;
        talkIndex = 0;
        return animSequence.stopFrame;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        created = true;
        if (listener != null) {
            listener.onCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        sized = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        created = false;
        stop();
    }
}
