/*
 * Dagger members injector for VideoEditFragment. It sets the fragment's presenter by delegating to
 * BaseFragmentInjector.injectFragment with the held Presenter provider.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.VideoEditFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoEditFragmentInjector implements MembersInjector<VideoEditFragment> {
    private static final boolean assertionsOff;
    private final Provider<Presenter> presenterProvider;

    static {
        assertionsOff = true;
    }

    public VideoEditFragmentInjector(Provider<Presenter> presenterProvider) {
        // assertionsOff is set true in the static block, so this check never throws and a null
        // provider is stored as given.
        if (!(assertionsOff || presenterProvider != null)) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoEditFragment> create(Provider<Presenter> presenterProvider) {
        return new VideoEditFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoEditFragment videoEditFragment) {
        // Rejects a null fragment before the provider is touched, so no presenter is created for
        // it.
        if (videoEditFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentInjector.injectFragment(videoEditFragment, this.presenterProvider);
    }
}
