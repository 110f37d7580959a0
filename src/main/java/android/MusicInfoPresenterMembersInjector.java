/*
 * Sets the package-private musicSource field of a MusicInfoPresenter from the provider, asking the
 * provider afresh on each injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MusicInfoPresenterMembersInjector implements MembersInjector<MusicInfoPresenter> {

    private final Provider<MusicSource> musicSourceProvider;

    public MusicInfoPresenterMembersInjector(Provider<MusicSource> musicSourceProvider) {
        // Checked only when assertions are enabled.
        assert musicSourceProvider != null;
        this.musicSourceProvider = musicSourceProvider;
    }

    public static MembersInjector<MusicInfoPresenter> create(Provider<MusicSource> musicSourceProvider) {
        return new MusicInfoPresenterMembersInjector(musicSourceProvider);
    }

    @Override
    public void injectMembers(MusicInfoPresenter instance) {
        // A null presenter throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.musicSource = musicSourceProvider.get();
    }
}
