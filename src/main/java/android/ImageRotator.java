package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap clockwise by the given degrees, as read from a photo's orientation.
 */
public final class ImageRotator {
    public static Bitmap rotate(Context context, Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 720x1280 bitmap turned by 90 degrees comes back 1280x720; the source is not recycled
        // here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
