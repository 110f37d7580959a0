/*
 * Callback through which a view receives a list of photos to display.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.List;

public interface PhotoView extends BaseCallback {
    void showPhotos(List<Photo> data);
}
