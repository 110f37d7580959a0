/*
 * Draws a row of indicatorCount circles in indicatorColor, filling the one at currentIndex and
 * outlining the others. Colours, diameter (in dp) and alignment come from XML attributes.
 * setCurrentIndicator redraws by posting message 18 to the view's handler. setIndicatorCount only
 * stores the count, so the new count appears at the next redraw.
 */
package com.brivinex.beauty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.DensityUtil;
import com.almefen.texttopicture.R;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    /**
     * 选中的颜色
     */
    private int selectedColor = Color.rgb(0, 0, 0);
    /**
     * 未选中的颜色
     */
    private int indicatorColor = Color.rgb(0, 0, 0);
    /**
     * 圆圈直径
     */
    private int indicatorSize = 0;
    /**
     * 对齐方式
     */
    private int alignment = 0;
    /**
     * 圆圈数目
     */
    private int indicatorCount = 0;
    /**
     * 当前选中的索引
     */
    private int currentIndex = 0;

    /**
     * This handler belongs to the looper of the thread that builds the view, so the invalidate it
     * performs runs there, whichever thread sent the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18) {
                invalidate();
            }
        }
    };

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            selectedColor = a.getColor(R.styleable.IndicatorView_indicatorSelectedColor, Color.rgb(0, 0, 0));
            indicatorColor = a.getColor(R.styleable.IndicatorView_indicatorColor, Color.rgb(0, 0, 0));
            // The size attribute is read as a plain integer in dp and converted to pixels; the
            // default of 0 yields circles with no size.
            indicatorSize = DensityUtil.dp2px(context, a.getInt(R.styleable.IndicatorView_indicatorSize, 0));
            alignment = a.getInt(R.styleable.IndicatorView_indicatorAlign, 0);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Circles are spaced one diameter apart, so n circles span n diameters plus n-1 gaps: for
        // n=3 and size 10, 2*3*10-10 = 50.
        int sumWidth = 2 * indicatorCount * indicatorSize - indicatorSize;
        Paint paint = new Paint();
        paint.setAntiAlias(true); //消除锯齿
        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {
                // Centred start: with width 200 and sumWidth 50, start is 75, giving x = 75, 95,
                // 115.
                int startWidth = (width - sumWidth) / 2;
                int x = startWidth + 2 * i * indicatorSize;
                switch (alignment) {
                    case 0:
                        x = startWidth + 2 * i * indicatorSize;
                        break;
                    case 1:
                        // Alignment 1 starts at the left edge and 2 ends flush with the right
                        // edge; any other value keeps the centred x from above.
                        x = 2 * i * indicatorSize;
                        break;
                    case 2:
                        x = width - sumWidth + 2 * i * indicatorSize;
                        break;
                }
                // Vertically centred: height 40 and size 10 give y = 15.
                int y = (height - indicatorSize) / 2;
                int endX = x + indicatorSize;
                int endY = y + indicatorSize;

                float centerX = x;
                float centerY = y;
                RectF oval2 = new RectF(x, y, endX, endY);
                paint.setColor(indicatorColor);
                if (i == currentIndex) {
                    paint.setStrokeWidth(0);
                    paint.setStyle(Paint.Style.FILL);
                    // centerX and centerY hold the top-left corner, so half the diameter is added
                    // to reach the circle's centre.
                    canvas.drawCircle(centerX + (endX - x) / 2.0f, centerY + (endY - y) / 2.0f, (endX - x) / 2.0f, paint);
                } else {
                    paint.setStrokeWidth(2);
                    paint.setStyle(Paint.Style.STROKE);
                    // The radius is reduced by 1 so the 2-pixel stroke, which straddles the path,
                    // stays inside the same bounds as the filled circle.
                    canvas.drawCircle(centerX + (endX - x) / 2.0f, centerY + (endY - y) / 2.0f, (endX - x) / 2.0f - 1, paint);
                }
            }
        }
    }

    /**
     * 设置当前选中的是第几个
     *
     * @param currentIndicator 第几个
     */
    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndex = currentIndicator;
        // Message code 18 is the one handleMessage checks before invalidating.
        handler.sendEmptyMessage(18);
    }

    /**
     * 设置总共的圆圈数目
     *
     * @param indicatorCount 总共的圆圈数目
     */
    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
    }
}
