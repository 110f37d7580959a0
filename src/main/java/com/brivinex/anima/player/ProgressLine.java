/*
 * Draws a progress line whose played part, the first progress × width pixels, has a horizontal
 * gradient from blue to the pass color, while the rest is filled with the flat unpass color.
 * setProgress clamps the value to [0, 1] and triggers a redraw.
 */
package com.brivinex.anima.player;

import android.content.Context;
import com.almefen.texttopicture.R;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ProgressLine extends View {
    private static final int passColor = R.color.progress_line_pass_color;
    private static final int unpassColor = R.color.progress_line_unpass_color;
    private Paint paint;
    private float progress = 0f;
    private Context context;

    public ProgressLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
       int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (width != 0 && height != 0) {
            // The gradient spans only the played width. For example, at width 400 and progress
            // 0.25 it covers pixels 0 to 100.
            if (progress > 0) {
                paint.setShader(new LinearGradient(0, 0, width * progress, height, Color.BLUE, context.getResources().getColor(passColor), Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, width * progress, height, paint);
            }
            // Clears the shader so the flat color, not the gradient, fills the remainder.
            paint.setShader(null);
            paint.setColor(context.getResources().getColor(unpassColor));
            canvas.drawRect(width * progress, 0, width, height, paint);
        }
    }

    public void setProgress(float progress) {
        // Clamps out-of-range values, so 1.3 draws as full and -0.2 as empty.
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        invalidate();
    }
}
