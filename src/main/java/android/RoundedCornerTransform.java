/*
 * Glide transformation that redraws each loaded bitmap with rounded corners. transform ignores the
 * requested output size and passes the source to roundBitmap. That method paints it through a
 * BitmapShader into a same-size ARGB_8888 bitmap, reused from Glide's pool when available. The
 * radius is fixed at construction and is part of the disk cache key.
 */
package android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片转圆角
 */
public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * The corner radius in pixels for this instance.
     */
    private float radius = 0f;

    public RoundedCornerTransform(Context context, int dp) {
        super();
        // Uses the system display density, not the passed context: 8 dp at density 3.0 gives 24
        // px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = pool.get(
                bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with source pixels; the rectangle matches the
        // source bounds, so CLAMP never extends edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adding the radius, e.g. "24.0", gives transforms with different radii separate cache
        // entries.
        messageDigest.update((RoundedCornerTransform.class.getName() + radius).getBytes(Key.CHARSET));
    }
}
