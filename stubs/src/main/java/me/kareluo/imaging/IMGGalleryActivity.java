// Stand-in for the imaging library's IMGGalleryActivity (me.kareluo.imaging, not served here):
// the activity a background image scan reports to; it keeps the images and folders it is given.
package me.kareluo.imaging;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMGGalleryActivity extends Activity {
    private final List<Object> images = new ArrayList<>();
    private final Map<String, List<?>> folders = new LinkedHashMap<>();

    /** A batch of images found so far. */
    public void onImagesScanned(List<?> batch) {
        images.addAll(batch);
    }

    /** The finished scan: images by folder name; null when the scan did not run. */
    public void onFoldersLoaded(Map<String, ? extends List<?>> result) {
        folders.clear();
        if (result != null) {
            folders.putAll(result);
        }
    }
}
