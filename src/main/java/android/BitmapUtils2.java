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

public class BitmapUtils2 {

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
