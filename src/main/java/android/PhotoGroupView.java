/*
 * Callback through which a view receives either a list of albums or a list of photos.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.List;

public interface PhotoGroupView extends BaseCallback {
    void showPhotoGroups(List<Album> data);
    void showPhotos(List<Photo> data);
}
