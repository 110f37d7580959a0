// Stand-in for the imaging library's IMGView (me.kareluo.imaging.view, not served here): shows a
// picture fitted to the view with text stickers over it, and saves the picture with the stickers
// drawn on it.
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.kareluo.imaging.IMGTextEditDialog;
import me.kareluo.imaging.core.IMGText;

public class IMGView extends FrameLayout {
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Where the picture is drawn, in view coordinates. */
    private final RectF frame = new RectF();
    private Bitmap image;
    private IMGStickerTextView currentSticker;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        updateFrame();
        invalidate();
    }

    /** Not supported here: this stand-in always shows the picture fitted to the view. */
    public void setCanScale(boolean canScale) {
    }

    /** Not supported here: this stand-in always shows the picture fitted to the view. */
    public void setCanhomeing(boolean canHoming) {
    }

    public RectF getClickFrame() {
        return new RectF(frame);
    }

    public IMGStickerTextView getCurrentStickerTxv() {
        return currentSticker;
    }

    /** Adds a text sticker, centred on the picture at the next layout, and selects it. */
    public void addStickerText(IMGText text, IMGTextEditDialog.Callback editCallback,
                               IMGStickerView.Callback stickerCallback, IMGStickerTextView.Callback textCallback) {
        IMGStickerTextView sticker = new IMGStickerTextView(getContext());
        sticker.setText(text);
        sticker.setCallback(stickerCallback);
        sticker.setCallbacks(editCallback, textCallback);
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        currentSticker = sticker;
    }

    void onStickerSelected(IMGStickerView sticker) {
        if (sticker instanceof IMGStickerTextView) {
            currentSticker = (IMGStickerTextView) sticker;
        }
        sticker.bringToFront();
    }

    private void updateFrame() {
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            frame.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float width = image.getWidth() * scale;
        float height = image.getHeight() * scale;
        frame.set((getWidth() - width) / 2, (getHeight() - height) / 2,
                (getWidth() + width) / 2, (getHeight() + height) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateFrame();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGStickerView && !((IMGStickerView) child).placed) {
                float centerX = frame.isEmpty() ? getWidth() / 2f : frame.centerX();
                float centerY = frame.isEmpty() ? getHeight() / 2f : frame.centerY();
                child.setX(centerX - child.getWidth() / 2f);
                child.setY(centerY - child.getHeight() / 2f);
                ((IMGStickerView) child).placed = true;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null && !frame.isEmpty()) {
            canvas.drawBitmap(image, null, frame, imagePaint);
        }
    }

    /** The picture at its own size with the stickers drawn where they sit over it. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, imagePaint);
        if (!frame.isEmpty()) {
            float scale = image.getWidth() / frame.width();
            canvas.scale(scale, scale);
            canvas.translate(-frame.left, -frame.top);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof IMGStickerView && child.getVisibility() == VISIBLE) {
                    canvas.save();
                    canvas.translate(child.getX(), child.getY());
                    child.draw(canvas);
                    canvas.restore();
                }
            }
        }
        return result;
    }

    /** What the view shows inside area (view coordinates): the fitted picture and its stickers. */
    public Bitmap saveBitmap(Rect area) {
        if (area.width() <= 0 || area.height() <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-area.left, -area.top);
        draw(canvas);
        return result;
    }
}
