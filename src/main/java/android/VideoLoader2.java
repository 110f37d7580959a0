/*
 * Loads video and music lists on the io scheduler through the static VideoLoader and MusicLoader
 * helpers and returns each list to a callback on the main thread. Both methods have the same
 * shape: an Observable that emits one list, a success consumer that calls callback.onSuccess, and
 * an error consumer that only logs. The returned Disposable lets the caller cancel delivery.
 */
package android;

import android.app.Activity;
import android.util.Log;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.media.VideoInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoLoader2 implements MediaSource {
  private static final String TAG = "jn";

  /**
   * Set by the injected constructor, and read on the io thread by both queries.
   */
  Activity activity;

  @Inject
  public VideoLoader2(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Disposable queryVideos(final int type, final Callback<List<VideoInfo>> callback) {
    return Observable.create(new ObservableOnSubscribe<List<VideoInfo>>() {
      @Override
      public void subscribe(ObservableEmitter<List<VideoInfo>> e) throws Exception {
        List<VideoInfo> result = new ArrayList<>();
        // type is passed unchanged to VideoLoader.queryVideos, and that call's list is what gets
        // emitted. A null list turns into an error that is only logged.
        e.onNext(VideoLoader.queryVideos(activity, type));
      }

    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<VideoInfo>>() {
      @Override public void accept(List<VideoInfo> videoInfos) throws Exception {
        // There is no null check, so callback must be non-null.
        callback.onSuccess(videoInfos);
      }

    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
      }

    });
  }

  @Override
  public Disposable queryMusic(final Callback<List<MusicInfo>> callback) {
    return Observable.create(new ObservableOnSubscribe<List<MusicInfo>>() {
      @Override public void subscribe(ObservableEmitter<List<MusicInfo>> e) throws Exception {
        // Runs the same query as MusicLoader2.queryMusicList, with the same argument 3.
        e.onNext(MusicLoader.queryAllMusic(activity, 3));
      }

    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Consumer<List<MusicInfo>>() {
      @Override public void accept(List<MusicInfo> musicInfos) throws Exception {
        callback.onSuccess(musicInfos);
      }

    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        // On failure only the log is written, and callback receives nothing.
        Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(throwable));
      }

    });
  }
}
