// Stand-in for the imaging library's IMGStickerTextView (me.kareluo.imaging.view, not served
// here): a sticker that draws an IMGText; a double tap opens the text edit dialog.
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

import me.kareluo.imaging.IMGTextEditDialog;
import me.kareluo.imaging.core.IMGText;

public class IMGStickerTextView extends IMGStickerView {

    /** Told after the sticker's text has been edited. */
    public interface Callback {
        void onTextEdited(IMGText text);
    }

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private IMGText text;
    private IMGTextEditDialog.Callback editCallback;
    private Callback textCallback;

    public IMGStickerTextView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getResources().getDisplayMetrics()));
        padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
    }

    void setCallbacks(IMGTextEditDialog.Callback editCallback, Callback textCallback) {
        this.editCallback = editCallback;
        this.textCallback = textCallback;
    }

    public IMGText getText() {
        return text;
    }

    public void setText(IMGText text) {
        this.text = text;
        paint.setColor(text.getColor());
        paint.setTypeface(text.getTypeface());
        requestLayout();
        invalidate();
    }

    /** Called by the edit dialog with the new text. */
    public void onTextEdited(String newText) {
        text.setText(newText);
        setText(text);
        if (editCallback != null) {
            editCallback.onStickerAction();
        }
        if (textCallback != null) {
            textCallback.onTextEdited(text);
        }
    }

    @Override
    void onDoubleTapped() {
        IMGTextEditDialog.show(this);
    }

    private String[] lines() {
        return text == null || text.getText() == null ? new String[0] : text.getText().split("\n");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        String[] lines = lines();
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = lines.length * (metrics.descent - metrics.ascent);
        setMeasuredDimension(Math.round(width) + 2 * padding, Math.round(height) + 2 * padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = padding - metrics.ascent;
        for (String line : lines()) {
            canvas.drawText(line, padding, y, paint);
            y += metrics.descent - metrics.ascent;
        }
    }
}
