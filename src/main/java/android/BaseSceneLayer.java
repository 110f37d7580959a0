/*
 * Renders a scene's background for FramePlayer. On the first drawBackground call it builds an
 * optional full-frame image layer from the edited image of shot index 1 in VideoExportHelper's
 * shot list, plus a group holding one TextFlipLayer per item in the scene model. Every frame then
 * draws the image, an optional black mask and the text group in that order, so the text always
 * sits above the mask. clearEffects drops both layers, and the next drawBackground call builds
 * them again.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.SurfaceView;


import java.util.ArrayList;

public class BaseSceneLayer extends FramePlayer {
    Box backgroundGroup;
    Box imageLayer;
    DefaultSceneParser model;
    public BaseSceneLayer(Context context, ImageSequence sequence, SurfaceView surfaceView, FinishCallback completionListener) {
        super(context, sequence,surfaceView, completionListener);
        // The completion listener also serves as the scene model, so callers must pass a
        // DefaultSceneParser here or the cast throws.
        this.model = (DefaultSceneParser) completionListener;
    }

    @Override
    public void buildDrawers(FrameSpan span, int duration, ArrayList<Box> drawers) {
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int count) {
        super.drawBackground(canvas, paint, count);
        // The layers are built once and rebuilt only after clearEffects has set the group back to
        // null.
        if (this.backgroundGroup == null) {
            Bitmap bitmap;
            String path = VideoExportHelper.getInstance().getAv().getShotImages().get(1).getEditedImage().getPath();
            // An empty path leaves imageLayer null, so only the mask and the text are drawn.
            if (TextUtils.isEmpty(path)) {
                bitmap = null;
            } else {
                bitmap = BitmapUtils.loadBitmap(path);
            }
            if (bitmap != null) {
                this.imageLayer = new ImageLayer(bitmap, 0, 0, this.model.getFrameCount(), 0);
            }
            this.backgroundGroup = new WrappedBox(null);
            if (this.model.getItems() != null) {
                for (ItemData item : this.model.getItems()) {
                    this.backgroundGroup.setDrawable(new TextFlipLayer(this.backgroundGroup, item));
                }
            }
        }
        if (this.imageLayer != null) {
            this.imageLayer.drawChild(canvas, paint, count);
        }
        // A mask alpha of -1 means no mask. Any other value is multiplied by 255, so 0.4 gives a
        // black wash with alpha 102.
        if (this.model.getMaskAlpha() != -1.0f) {
            canvas.drawColor(ColorUtils.withAlpha(Color.BLACK, this.model.getMaskAlpha() * 255.0f));
        }
        this.backgroundGroup.drawChild(canvas, paint, count);
    }

    @Override
    public int getFrameCount() {
        return this.model.getFrameCount();
    }

    @Override
    public void clearEffects() {
        super.clearEffects();
        if (this.backgroundGroup != null) {
            this.backgroundGroup.refresh();
            this.backgroundGroup = null;
        }
        if (this.imageLayer != null) {
            this.imageLayer.refresh();
            this.imageLayer = null;
        }
    }

    @Override
    public Timeline waitFrameDone() {
        return new Timeline(new ArrayList(), 30);
    }

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }
}
