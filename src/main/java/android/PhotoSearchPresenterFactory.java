/*
 * Builds each PhotoSearchPresenter with its no-argument constructor and then lets the given
 * members injector set its injected field, so every get() call returns a new, filled instance.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PhotoSearchPresenterFactory implements Factory {

    private final MembersInjector<PhotoSearchPresenter> membersInjector;

    public PhotoSearchPresenterFactory(MembersInjector<PhotoSearchPresenter> membersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector is not caught
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<PhotoSearchPresenter> create(MembersInjector<PhotoSearchPresenter> membersInjector) {
        return new PhotoSearchPresenterFactory(membersInjector);
    }

    public PhotoSearchPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new PhotoSearchPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
