/*
 * Asynchronous album list query and photo query for one named album, each through a callback.
 */
package android;

import com.brivinex.beauty.photo.bean.Photo;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PhotoSource {
    Disposable fetchCategories(Callback<List<Album>> callback);

    Disposable fetchPhotos(String album, Callback<List<Photo>> callback);
}
