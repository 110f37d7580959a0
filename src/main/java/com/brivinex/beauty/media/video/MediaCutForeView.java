/*
 * Draws an overlay for choosing a range along the view's width. The parts outside the range are
 * shaded, the range is marked by lines on its top and bottom edges, and a vertical playhead line
 * shows the play position. selectStart and selectEnd are pixel x positions: onSizeChanged sets the
 * range to the full width and builds the three rectangles, and setSelected then moves their edges.
 * startPlaying, pausePlaying and stopPlaying only change the state that decides whether the
 * playhead is drawn, while setPlayPostion moves it.
 */
package com.brivinex.beauty.media.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.almefen.texttopicture.R;

public class MediaCutForeView extends View{

    private Paint shadowPaint;
    private Paint fillPaint;
    private Paint clearPaint;
    private Paint playPaint;

    private RectF selectedRect;
    private RectF leftRect;
    private RectF rightRect;

    private float viewWidth;
    private float viewHeight;

    /**
     * Before the first size change selectEnd is 1.0; onSizeChanged replaces it with the view
     * width, after which both bounds are pixel x coordinates.
     */
    private float selectStart = 0.0f;
    private float selectEnd = 1.0f;

    private static final int STATE_STOPED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private int playState = 0;

    private boolean dragging = false;

    private float playPosition = selectStart;

    public MediaCutForeView(Context context) {
        super(context);
        initPaints(context);
    }

    public MediaCutForeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MediaCutForeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context){

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(5.0f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.blue_01));

        clearPaint = new Paint();
        clearPaint.setStrokeWidth(10.0f);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);

        shadowPaint = new Paint();
        shadowPaint.setStrokeWidth(10.0f);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0x72000000);

        playPaint = new Paint();
        playPaint.setStrokeWidth(3.0f);
        playPaint.setStyle(Paint.Style.FILL);
        playPaint.setAntiAlias(true);
        playPaint.setColor(getResources().getColor(R.color.blue_01));
    }

    public void startPlaying(){
        // From the stopped state the playhead restarts at the range start; from paused it resumes
        // at the current playPosition.
        if(playState == STATE_STOPED)
            playPosition = selectStart;
        playState = STATE_PLAYING;
        invalidate();
    }

    public void pausePlaying(){
        playState = STATE_PAUSED;
    }

    public void stopPlaying(){
        playState = STATE_STOPED;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the areas outside the range get the shadow. clearPaint is transparent, so the
        // selected area shows what lies beneath the view.
        canvas.drawRect(leftRect,shadowPaint);
        canvas.drawRect(rightRect,shadowPaint);
        canvas.drawRect(selectedRect,clearPaint);

        canvas.drawLine(0,0,selectStart,0,clearPaint);
        canvas.drawLine(selectStart,0,selectEnd,0,fillPaint);
        canvas.drawLine(selectEnd,0,viewWidth,0,clearPaint);

        canvas.drawLine(0,viewHeight,selectStart,viewHeight,clearPaint);
        canvas.drawLine(selectStart,viewHeight,selectEnd,viewHeight,fillPaint);
        canvas.drawLine(selectEnd,viewHeight,viewWidth,viewHeight,clearPaint);

        // The playhead is shown while playing or paused, but hidden while setDraging(true) is in
        // effect.
        if(playState != STATE_STOPED && !dragging)
            canvas.drawLine(playPosition,0 ,playPosition,viewHeight,playPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Any earlier selection is dropped: the end is reset to the full width, while selectStart
        // keeps its value.
        this.selectEnd = viewWidth;
        selectedRect = new RectF(selectStart,0,selectEnd,viewHeight);
        leftRect = new RectF(0,0,selectStart,viewHeight);
        rightRect = new RectF(selectEnd,0,viewWidth,viewHeight);
    }

    public void setDraging(boolean dragging){
        this.dragging = dragging;
    }
    public void setPlayPostion(float startPos){
        this.playPosition = startPos;
        invalidate();
    }

    /**
     * Needs a prior onSizeChanged, which creates the rectangles. With width 600, setSelected(150,
     * 450) shades 0 to 150 and 450 to 600 and draws the edge lines from 150 to 450. postInvalidate
     * lets this be called off the UI thread.
     */
    public void setSelected(float start,float end){

        this.selectEnd = end;
        this.selectStart = start;

        leftRect.right = selectStart;
        selectedRect.left = selectStart;
        selectedRect.right = selectEnd;
        rightRect.left = selectEnd;
        postInvalidate();
    }
}
