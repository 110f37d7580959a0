/*
 * Asynchronous queries for device music and for videos given a maximum duration, each delivered
 * through a callback.
 */
package android;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.media.VideoInfo;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 媒体信息
 */
public interface MediaSource {

    Disposable queryMusic(Callback<List<MusicInfo>> callback);

    Disposable queryVideos(int maxDuration, Callback<List<VideoInfo>> callback);
}
