/*
 * Reads albums and photos through the Activity's ContentResolver and hands the lists to callbacks.
 * Each fetch method wraps a static loader in an Observable that runs the query on the io scheduler
 * and delivers the list on the main thread. Errors are logged, not passed on. Each static loader
 * builds a PhotoQuery, runs it, lets MediaCursorReader turn the cursor into a list, and then
 * closes the cursor.
 */
package android;

import android.app.Activity;
import android.database.Cursor;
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

  /**
   * Set once by the injected constructor, and read on the io thread for its ContentResolver.
   */
  Activity activity;

  @Inject
  AlbumLoader(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Disposable fetchCategories(final Callback<List<Album>> albumCallback) {
    // The work runs on io and the result is observed on the main thread, so
    // albumCallback.onSuccess runs on the main thread. Disposing the returned Disposable stops
    // either consumer from running.
    return Observable.create(new ObservableOnSubscribe<List<Album>>() {
      @Override public void subscribe(ObservableEmitter<List<Album>> emitter) {
        // If loadAlbums returns null because there was no cursor, the RxJava 2 emitter turns the
        // null into a NullPointerException. The error consumer then logs it, and albumCallback is
        // never called.
        emitter.onNext(AlbumLoader.loadAlbums(activity));
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<Album>>() {
      @Override public void accept(List<Album> list) {
        albumCallback.onSuccess(list);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }
    });
  }

  @Override
  public Disposable fetchPhotos(final String bucketId, final Callback<List<Photo>> photoCallback) {
    return Observable.create(new ObservableOnSubscribe<List<Photo>>() {
      @Override public void subscribe(ObservableEmitter<List<Photo>> emitter) {
        emitter.onNext(AlbumLoader.loadPhotos(activity, bucketId));
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<Photo>>() {
      @Override public void accept(List<Photo> list) {
        photoCallback.onSuccess(list);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }
    });
  }

  public static List<Album> loadAlbums(Activity activity) {
    return loadAlbums(activity, true);
  }

  public static List<Photo> loadPhotos(Activity activity, String bucketId) {
    // Passes includeGif as true, the same as loadAlbums(Activity).
    return loadPhotosFiltered(activity, true, bucketId);
  }

  public static List<Album> loadAlbums(Activity activity, boolean includeGif) {
    PhotoQuery query = new PhotoQuery();
    Cursor photoCursor = activity.getContentResolver().query(query.getUri(), query.getProjection(),
        query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
    // A null cursor gives null rather than an empty list, so direct callers of this static method
    // must check for it.
    if (photoCursor == null) {
      return null;
    }
    List<Album> albumList = MediaCursorReader.buildAlbums(activity, photoCursor, includeGif);
    // The cursor is closed only after MediaCursorReader has built the list from it.
    photoCursor.close();
    return albumList;
  }

  private static List<Photo> loadPhotosFiltered(Activity activity, boolean includeGif, String buckId) {
    PhotoQuery query;
    // "ALL" in any letter case, such as "all" or "All", selects the unfiltered query. Any other
    // value, including null, is passed to PhotoQuery as a bucket id.
    if ("ALL".equalsIgnoreCase(buckId)) {
      query = new PhotoQuery();
    } else {
      query = new PhotoQuery(buckId);
    }
    Cursor photoCursor = activity.getContentResolver().query(query.getUri(), query.getProjection(),
        query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
    if (photoCursor == null) {
      return null;
    }
    List<Photo> photos = MediaCursorReader.readPhotos(activity, buckId, photoCursor);
    photoCursor.close();
    return photos;
  }
}
