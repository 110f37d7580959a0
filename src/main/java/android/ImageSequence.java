/*
 * Holds a list of image paths, a maximum count and an LruCache of bitmaps keyed by string, sized
 * in kilobytes. setPaths replaces the path list and count and throws away the cache by building a
 * new one, so bitmaps cached for earlier paths are dropped.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;

public class ImageSequence {
    private static final String TAG = "fy";
    private LruCache<String, Bitmap> bitmapCache;
    private Context context;
    private int maxCount = 8;
    private ArrayList<String> paths;
    private int position = -1;

    public ImageSequence(Context context) {
        this.context = context;
        this.paths = new ArrayList<>();
        // Capacity is one eighth of the maximum heap, in kilobytes to match sizeOf; a 256 MB heap
        // gives 32768 KB.
        this.bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024) / 8) {
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSizeKb(key, value);
            }

            protected int bitmapSizeKb(String key, Bitmap value) {
                // Row bytes times height is the pixel buffer size; integer division drops any
                // remainder under 1 KB, so a very small bitmap counts as 0.
                return (value.getRowBytes() * value.getHeight()) / 1024;
            }
        };
    }

    private void initCache() {
        this.bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024) / 8) {
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSizeKb(key, value);
            }

            protected int bitmapSizeKb(String key, Bitmap value) {
                return (value.getRowBytes() * value.getHeight()) / 1024;
            }
        };
    }

    public void setPaths(ArrayList<String> newPaths, int newMaxCount) {
        this.paths.clear();
        // The list is cleared and refilled rather than replaced, so later changes to newPaths do
        // not reach this list.
        this.paths.addAll(newPaths);
        this.maxCount = newMaxCount;
        // A new cache is built on each call, dropping all bitmaps cached before.
        initCache();
    }
}
