/*
 * Builds each PhotoListPresenter with its no-argument constructor and then lets the given members
 * injector set its injected field, so every get() call returns a new, filled instance.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PhotoListPresenterFactory implements Factory {

    private final MembersInjector<PhotoListPresenter> membersInjector;

    public PhotoListPresenterFactory(MembersInjector<PhotoListPresenter> membersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector is not caught
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<PhotoListPresenter> create(MembersInjector<PhotoListPresenter> membersInjector) {
        return new PhotoListPresenterFactory(membersInjector);
    }

    public PhotoListPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new PhotoListPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
