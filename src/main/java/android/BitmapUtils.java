package android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    public static Rect getCropRect(Bitmap bitmap, float imageWH) {
        Rect rect;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // Only an exact 1.0 ratio gets a centred crop; any other ratio returns the whole bitmap.
        if (imageWH == 1.0f) {
            rect = getCenterCropRect(bitmap, imageWH);
        } else {
            rect = new Rect(0, 0, (int) width, (int) height);
        }
        return rect;
    }

    public static Rect getCenterCropRect(Bitmap bitmap, float imageWH) {
        float bitmapW = (float) bitmap.getWidth();
        float bitmapH = (float) bitmap.getHeight();
        float centerX = 0.0f;
        float centerY = 0.0f;
        float cropW = bitmapW;
        float cropH = bitmapH;
        // imageWH is target width over height and must be nonzero. A 1920x1080 bitmap at 1.0 has
        // cropRectW 1080 < 1920, so the width is trimmed to 1080 at x 420, giving Rect(420, 0,
        // 1500, 1080).
        float cropRectW = bitmapH * imageWH;
        float cropRectH = bitmapW / imageWH;
        if (bitmapW > cropRectW) {
            cropW = (float) ((int) cropRectW);
            centerX = (bitmapW - cropW) / 2.0f;
        } else {
            cropH = (float) ((int) cropRectH);
            centerY = (bitmapH - cropH) / 2.0f;
        }
        return new Rect((int) centerX, (int) centerY, (int) (centerX + cropW), (int) (centerY + cropH));
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, new File(path), format);
    }

    /**
     * Writes the bitmap at full quality, replacing the file; false when it cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * An opaque RGB_565 copy; transparent pixels turn black.
     */
    public static Bitmap removeAlpha(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.RGB_565, true);
    }

    /**
     * Turns the bitmap by degrees around (px, py); with recycle the source is freed when a new
     * bitmap was made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees, float px, float py, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Where the image is drawn inside the view, in the view's coordinates; the whole view when it
     * holds no image.
     */
    public static Rect getVisibleRect(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        rect.offset(view.getPaddingLeft(), view.getPaddingTop());
        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
                Math.round(rect.bottom));
    }
}
