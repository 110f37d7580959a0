/*
 * An ImageView that, after drawing its own content, paints a list of bitmaps in a row along its
 * top edge. setBitmapList swaps the list and requests a redraw.
 */
package com.brivinex.beauty.media.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

public class EditMediaImageBar extends ImageView{

    private List<Bitmap> bitmapList;


    public EditMediaImageBar(Context context) {
        super(context);
        init();
    }

    public EditMediaImageBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditMediaImageBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        if(bitmapList != null && bitmapList.size()>0){
            // draws the bitmaps side by side from left to right
            for (int i = 0;i<bitmapList.size();i++){
                canvas.drawBitmap(bitmapList.get(i),left,0,null);
                // Each bitmap starts where the previous one ended, at its own unscaled width.
                // Widths 100, 120 and 80 place them at x 0, 100 and 220; anything past the view's
                // width is clipped.
                left = left + bitmapList.get(i).getWidth();
            }
        }
    }

    public void setBitmapList(List<Bitmap> bitmaps){
        this.bitmapList = bitmaps;
        this.invalidate();
    }
}
