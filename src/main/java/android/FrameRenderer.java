/*
 * Loads animation frames and a background image as bitmaps through Glide, sized to a target set
 * with setSize, and draws them onto a Canvas. Glide's submit().get() blocks until decoding
 * finishes, so the loading methods belong on a background thread. setSize must be called first,
 * because the target size feeds both Glide's override and the frame scaling.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class FrameRenderer  {
    private Bitmap currentBitmap;
    private Paint paint;
    private List<Integer> frameIds;
    private Bitmap bgBitmap;
    private boolean bgScaled;
    private int frameLimit,  frameIndex, bgId;
    private float scaleX, scaleY;
    private Context context;
    private float targetWidth, targetHeight;


    public FrameRenderer(Context context, int bgId) {
        this.context = context;
        frameIndex = 0; paint = new Paint();
        this.bgId = bgId;
    }

    /**
     * Returns null if the wait is interrupted or the load fails; setFrame keeps its previous
     * bitmap in that case.
     */
    private Bitmap loadBitmap(int id, int width, int height) {
        CartoonLog.log("loadBitmap id = " + id);
        FutureTarget<Bitmap> future = Glide.with(context).asBitmap().
                load(id).apply(new RequestOptions().override(width,
                height).fitCenter()).submit();
        Bitmap bm = null;
        try {
             bm = future.get();
            CartoonLog.log("bitmap_loadBitmap:" + bm.getWidth() + "x" + bm.getHeight());
        }catch (InterruptedException e) {
            CartoonLog.log("exception load inter");
            e.printStackTrace();
        } catch (ExecutionException e) {
            CartoonLog.log("exception load executer");
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Stretches the bitmap to exactly the target size, ignoring aspect ratio. For a 1080x1920
     * target, a 540x960 source gets scales 2 and 2, and a 500x1000 source gets 2.16 and 1.92.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        scaleX = targetWidth / bitmapWidth;
        scaleY = targetHeight / bitmapHeight;
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) bitmapWidth, (int) bitmapHeight, matrix, true);
    }


    public void setSize(float sizeX, float sizeY) {
        targetWidth = sizeX;
        targetHeight = sizeY;
    }

    public void setFrame(int id) {
        CartoonLog.log("setBitmap id " + id);
        Bitmap bm = loadBitmap(id,(int)targetWidth, (int)targetHeight);
        if (bm != null)
            currentBitmap = bm;
    }

    public void drawFrame(Canvas canvas) {
        CartoonLog.log("drwaSefl = " + currentBitmap.toString());
        // The frame is drawn 22% of the target height below the top; for a height of 1920 that is
        // 422.4 pixels.
        float height = (float) 0.22 * targetHeight;
        canvas.drawBitmap(currentBitmap, 0, height, paint);
    }


    /**
     * Past the end of frameIds the last id is reused, so the final frame holds. The result counts
     * frames shown against frameLimit: with frameLimit 3, calls one to three return true and the
     * fourth returns false.
     */
    public boolean nextFrame() {
        int currentId;
        if (frameIndex >= frameIds.size())
            currentId = frameIds.get(frameIds.size() - 1);
        else
            currentId = frameIds.get(frameIndex);
        CartoonLog.log("nextImage id =");
        currentBitmap = loadBitmap(currentId,(int)targetWidth, (int)targetHeight);
        currentBitmap = scaleBitmap(currentBitmap);
        ++frameIndex;
        return frameIndex <= frameLimit;
    }

    public  void scaleBg() {
        CartoonLog.log("scaleBg");
        // Loads the background only on the first call, so later calls keep the first bitmap even
        // after setSize changes.
        if (!bgScaled) {

            bgBitmap = loadBitmap(bgId,(int)targetWidth, (int)targetHeight);
            bgScaled = true;
        }
    }

    /**
     * bgBitmap starts null, so scaleBg must have run first.
     */
    public void drawBg(Canvas canvas) {
        CartoonLog.log("drawBg = " + bgBitmap.toString());
        canvas.drawBitmap(bgBitmap, 0, 0, paint);
    }
}
