/*
 * Shows loading, then queries the injected MusicSource with itself as the callback and registers
 * the returned disposable; a result reaches onSuccess, which runs the base handling before passing
 * the list to the view.
 */
package android;

import com.brivinex.beauty.media.MusicInfo;

import java.util.List;

import javax.inject.Inject;

/**
 * Music picker presenter: loads the audio files on the device.
 */
public class MusicInfoPresenter extends BasePresenter2<MusicView, List<MusicInfo>> {

    @Inject
    MusicSource musicSource;

    @Inject
    public MusicInfoPresenter() {
    }

    @Override
    public void onSuccess(List<MusicInfo> musics) {
        super.onSuccess(musics);
        view.showMusic(musics);
    }

    public void refreshMusicInfo() {
        showLoading();
        addDisposable(musicSource.queryMusicList(this));
    }
}
