/*
 * Sets the package-private photoSource field of a PhotoListPresenter from the provider, asking the
 * provider afresh on each injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoListPresenterMembersInjector implements MembersInjector<PhotoListPresenter> {

    private final Provider<PhotoSource> photoSourceProvider;

    public PhotoListPresenterMembersInjector(Provider<PhotoSource> photoSourceProvider) {
        // Checked only when assertions are enabled.
        assert photoSourceProvider != null;
        this.photoSourceProvider = photoSourceProvider;
    }

    public static MembersInjector<PhotoListPresenter> create(Provider<PhotoSource> photoSourceProvider) {
        return new PhotoListPresenterMembersInjector(photoSourceProvider);
    }

    @Override
    public void injectMembers(PhotoListPresenter instance) {
        // A null presenter throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.photoSource = photoSourceProvider.get();
    }
}
