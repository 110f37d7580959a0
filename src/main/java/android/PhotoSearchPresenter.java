/*
 * Shows loading, then fetches the album's photos with itself as the callback and registers the
 * disposable; onSuccess runs the base handling before giving the photos to the view.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the photos of one album for a PhotoView screen.
 */
public class PhotoSearchPresenter extends BasePresenter2<PhotoView, List<Photo>> {

    @Inject
    PhotoSource photoSource;

    @Inject
    public PhotoSearchPresenter() {
    }

    @Override
    public void onSuccess(List<Photo> photos) {
        super.onSuccess(photos);
        view.showPhotos(photos);
    }

    public void searchPhotos(String album) {
        showLoading();
        addDisposable(photoSource.fetchPhotos(album, this));
    }
}
