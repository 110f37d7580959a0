/*
 * Loads the music list through MusicLoader.queryAllMusic on the io scheduler and hands it to the
 * callback on the main thread. Errors are only logged.
 */
package android;

import android.app.Activity;
import android.util.Log;

import com.brivinex.beauty.media.MusicInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MusicLoader2 implements MusicSource {
  private static final String TAG = "js";

  /**
   * Set once by the injected constructor, and read later on the io thread.
   */
  Activity activity;

  @Inject
  public MusicLoader2(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Disposable queryMusicList(final Callback<List<MusicInfo>> musicInfoCallback) {
    return Observable.create(new ObservableOnSubscribe<List<MusicInfo>>() {
      @Override public void subscribe(ObservableEmitter<List<MusicInfo>> e) {
        // A null list from queryAllMusic becomes an error under the RxJava 2 emitter. That error
        // is logged, and the callback is not called.
        e.onNext(MusicLoader.queryAllMusic(activity, 3));
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<MusicInfo>>() {
      @Override public void accept(List<MusicInfo> list) {
        // There is no null check, so the caller must pass a non-null callback.
        musicInfoCallback.onSuccess(list);
      }

    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        AppLog.logError(TAG, Log.getStackTraceString(throwable));
      }

    });
  }
}
