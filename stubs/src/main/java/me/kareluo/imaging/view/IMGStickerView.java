// Stand-in for the imaging library's IMGStickerView (me.kareluo.imaging.view, not served here): a
// sticker over the picture in an IMGView; touching it selects it, dragging moves it.
package me.kareluo.imaging.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class IMGStickerView extends View {

    /** Told when the user selects the sticker. */
    public interface Callback {
        void onSelected();
    }

    private Callback callback;
    private final GestureDetector gestures;
    private float lastX;
    private float lastY;
    boolean placed;

    public IMGStickerView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapped();
                return true;
            }
        });
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void select() {
        if (getParent() instanceof IMGView) {
            ((IMGView) getParent()).onStickerSelected(this);
        }
        if (callback != null) {
            callback.onSelected();
        }
    }

    void onDoubleTapped() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                select();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }
}
