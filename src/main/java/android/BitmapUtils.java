package android;

import android.graphics.Bitmap;
import android.graphics.Rect;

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
}
