package android;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.media.VideoInfo;

import java.util.List;

import javax.inject.Inject;

/**
 * Media import presenter: loads the audio files and the videos on the device.
 */
public class MusicListPresenter extends BasePresenter2<VideoMusicView, List<MusicInfo>> {

    @Inject
    MediaSource mediaSource;

    @Inject
    public MusicListPresenter() {
    }

    @Override
    public void onSuccess(List<MusicInfo> musics) {
        super.onSuccess(musics);
        view.showMusic(musics);
    }

    /**
     * This presenter receives the audio list in onSuccess; the returned disposable goes to
     * addDisposable.
     */
    public void refreshMusic() {
        showLoading();
        addDisposable(mediaSource.queryMusic(this));
    }

    /**
     * Loads the videos; maxDuration is passed to the video query as given.
     */
    public void loadMusic(int maxDuration) {
        showLoading();
        // Videos arrive in this callback, not in the presenter's onSuccess, so super.onSuccess is
        // not run for them. Failures still go through the presenter's onFailure.
        addDisposable(mediaSource.queryVideos(maxDuration, new Callback<List<VideoInfo>>() {
            @Override
            public void onSuccess(List<VideoInfo> videos) {
                view.onFinish2();
                view.showVideos(videos);
            }

            @Override
            public void onFailure(String msg) {
                MusicListPresenter.this.onFailure(msg);
            }
        }));
    }
}
