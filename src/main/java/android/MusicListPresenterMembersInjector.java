/*
 * Sets the package-private mediaSource field of a MusicListPresenter from the provider, asking the
 * provider afresh on each injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MusicListPresenterMembersInjector implements MembersInjector<MusicListPresenter> {

    private final Provider<MediaSource> mediaSourceProvider;

    public MusicListPresenterMembersInjector(Provider<MediaSource> mediaSourceProvider) {
        // Checked only when assertions are enabled.
        assert mediaSourceProvider != null;
        this.mediaSourceProvider = mediaSourceProvider;
    }

    public static MembersInjector<MusicListPresenter> create(Provider<MediaSource> mediaSourceProvider) {
        return new MusicListPresenterMembersInjector(mediaSourceProvider);
    }

    @Override
    public void injectMembers(MusicListPresenter instance) {
        // A null presenter throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mediaSource = mediaSourceProvider.get();
    }
}
