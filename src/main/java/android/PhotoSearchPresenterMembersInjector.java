/*
 * Sets the package-private photoSource field of a PhotoSearchPresenter from the provider, asking
 * the provider afresh on each injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoSearchPresenterMembersInjector implements MembersInjector<PhotoSearchPresenter> {

    private final Provider<PhotoSource> photoSourceProvider;

    public PhotoSearchPresenterMembersInjector(Provider<PhotoSource> photoSourceProvider) {
        // Checked only when assertions are enabled.
        assert photoSourceProvider != null;
        this.photoSourceProvider = photoSourceProvider;
    }

    public static MembersInjector<PhotoSearchPresenter> create(Provider<PhotoSource> photoSourceProvider) {
        return new PhotoSearchPresenterMembersInjector(photoSourceProvider);
    }

    @Override
    public void injectMembers(PhotoSearchPresenter instance) {
        // A null presenter throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.photoSource = photoSourceProvider.get();
    }
}
