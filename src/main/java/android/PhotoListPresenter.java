/*
 * Album loads pass the presenter itself as callback, so albums go through the base onSuccess to
 * the view; photo searches use their own callback, since the presenter's result type is the album
 * list. Both show loading first and register the returned disposable.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.List;

import javax.inject.Inject;

/**
 * Photo picker presenter: loads the albums, then the photos of the chosen album.
 */
public class PhotoListPresenter extends BasePresenter2<PhotoGroupView, List<Album>> {

    @Inject
    PhotoSource photoSource;

    @Inject
    public PhotoListPresenter() {
    }

    @Override
    public void onSuccess(List<Album> albums) {
        super.onSuccess(albums);
        view.showPhotoGroups(albums);
    }

    public void refreshPhotos() {
        showLoading();
        addDisposable(photoSource.fetchCategories(this));
    }

    public void searchPhotos(String album) {
        showLoading();
        addDisposable(photoSource.fetchPhotos(album, new Callback<List<Photo>>() {
            @Override
            public void onSuccess(List<Photo> photos) {
                // Photo results skip the base onSuccess, so onFinish2 is called here directly.
                view.onFinish2();
                view.showPhotos(photos);
            }

            @Override
            public void onFailure(String msg) {
                PhotoListPresenter.this.onFailure(msg);
            }
        }));
    }
}
