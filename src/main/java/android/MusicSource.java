/*
 * Asynchronous query for the device music list, delivered through the callback.
 */
package android;

import com.brivinex.beauty.media.MusicInfo;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MusicSource {
    Disposable queryMusicList(Callback<List<MusicInfo>> callback);
}
