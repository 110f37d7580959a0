package android;

import android.app.Activity;
import android.util.Log;

import com.brivinex.beauty.photo.bean.Photo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AlbumLoader implements PhotoSource {
  private static final String TAG = "ju";

  Activity activity;

  @Inject
  AlbumLoader(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Disposable fetchCategories(final Callback<List<Album>> albumCallback) {
    return Observable.create(new ObservableOnSubscribe<List<Album>>() {
      // Runs on the background scheduler, emits once and never completes.
      @Override public void subscribe(ObservableEmitter<List<Album>> emitter) {
        emitter.onNext(AlbumLoader2.loadAlbums(activity));
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<Album>>() {
      @Override public void accept(List<Album> list) {
        // A null callback throws here and is only logged.
        albumCallback.onSuccess(list);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }
    });
  }

  /**
   * bucketId is passed through to loadPhotos unchanged.
   */
  @Override
  public Disposable fetchPhotos(final String bucketId, final Callback<List<Photo>> photoCallback) {
    return Observable.create(new ObservableOnSubscribe<List<Photo>>() {
      @Override public void subscribe(ObservableEmitter<List<Photo>> emitter) {
        // Runs on the background scheduler with the held activity; dispose the returned handle to
        // drop the reference.
        emitter.onNext(AlbumLoader2.loadPhotos(activity, bucketId));
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<Photo>>() {
      @Override public void accept(List<Photo> list) {
        photoCallback.onSuccess(list);
      }
    }, new Consumer<Throwable>() {
      // Errors are logged only; photoCallback never hears about a failure.
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }
    });
  }
}
