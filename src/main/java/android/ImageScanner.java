/*
 * Queries the media store's images once and files each one as an ImageItem, both into a per-folder
 * map and into batches handed to the callback as the cursor is walked. The callback runs on the
 * calling thread during the scan, and the same ImageItem objects appear in the batches and in the
 * map.
 */
package android;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first.
 */
public final class ImageScanner {
    public interface ScanCallback {
        void onScanned(List<ImageItem> items);
    }

    /**
     * The loop reads these columns by position, so their order must match the indices 0 to 3 used
     * below.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * Returns the images grouped by folder name, folders in the order first met. While scanning,
     * every batchSize images go to the callback as one batch, and the rest at the end.
     */
    public static Map<String, List<ImageItem>> scan(Context context, int batchSize, ScanCallback callback) {
        Map<String, List<ImageItem>> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // No cursor means an empty map and no callback at all.
        if (cursor == null) {
            return folders;
        }
        List<ImageItem> batch = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                ImageItem item = new ImageItem(uri);
                item.setSize(cursor.getInt(2));
                item.setDate(cursor.getLong(3));
                String folder = cursor.getString(1);
                if (folder == null) {
                    // Images with no folder name are grouped under "".
                    folder = "";
                }
                List<ImageItem> items = folders.get(folder);
                if (items == null) {
                    items = new ArrayList<>();
                    folders.put(folder, items);
                }
                items.add(item);
                batch.add(item);
                // With batchSize 50 and 120 images, batches of 50 and 50 go out here and the last
                // 20 after the loop; a batchSize of 0 or less sends each image alone.
                if (batch.size() >= batchSize) {
                    callback.onScanned(batch);
                    // A fresh list, so a batch already delivered is not added to later.
                    batch = new ArrayList<>();
                }
            }
        } finally {
            cursor.close();
        }
        if (!batch.isEmpty()) {
            callback.onScanned(batch);
        }
        return folders;
    }
}
