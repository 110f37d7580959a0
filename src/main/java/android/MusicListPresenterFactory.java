/*
 * Builds each MusicListPresenter with its no-argument constructor and then lets the given members
 * injector set its injected field, so every get() call returns a new, filled instance.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MusicListPresenterFactory implements Factory {

    private final MembersInjector<MusicListPresenter> membersInjector;

    public MusicListPresenterFactory(MembersInjector<MusicListPresenter> membersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector is not caught
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<MusicListPresenter> create(MembersInjector<MusicListPresenter> membersInjector) {
        return new MusicListPresenterFactory(membersInjector);
    }

    public MusicListPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new MusicListPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
