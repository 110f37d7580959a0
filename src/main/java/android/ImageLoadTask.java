/*
 * Scans images on a background thread through ImageScanner.scan and reports to IMGGalleryActivity
 * on the main thread. Partial batches go through publishProgress to onImagesScanned, and the final
 * map of folder to images goes to onFoldersLoaded. A WeakReference keeps the task from holding the
 * activity alive, and results are dropped once it is gone.
 */
package android;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import me.kareluo.imaging.IMGGalleryActivity;

public class ImageLoadTask extends AsyncTask<Void, List<ImageItem>, Map<String, List<ImageItem>>> {
    private WeakReference<IMGGalleryActivity> activityRef;

    public ImageLoadTask(IMGGalleryActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected Map<String, List<ImageItem>> loadImages(Void... params) {
        // When the activity has already been collected, no scan runs and null becomes the result.
        if (activityRef != null && activityRef.get() != null) {
            IMGGalleryActivity activity = activityRef.get();
            return ImageScanner.scan(activity, 64,
                    new ImageScanner.ScanCallback() {
                        @Override
                        public void onScanned(List<ImageItem> items) {
                            // The callback runs on the scanning thread, and publishProgress hands
                            // the batch to onProgressUpdate on the main thread.
                            publishProgress(items);
                        }
                    });
        }
        return null;
    }

    protected void deliverResult(Map<String, List<ImageItem>> folders) {
        if (activityRef != null) {
            IMGGalleryActivity activity = activityRef.get();
            if (activity != null) {
                activity.onFoldersLoaded(folders);
            }
        }
    }

    protected void deliverProgress(List<ImageItem>... values) {
        if (activityRef != null) {
            IMGGalleryActivity activity = activityRef.get();
            // Only the first published list is delivered, which matches the single batch passed
            // for each publishProgress call above.
            if (activity != null && values != null && values.length > 0) {
                activity.onImagesScanned(values[0]);
            }
        }
    }

    @Override
    protected Map<String, List<ImageItem>> doInBackground(Void... params) {
        return loadImages(params);
    }

    @Override
    protected void onPostExecute(Map<String, List<ImageItem>> result) {
        deliverResult(result);
    }

    @Override
    protected void onProgressUpdate(List<ImageItem>... values) {
        deliverProgress(values);
    }
}
