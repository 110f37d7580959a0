/*
 * Builds each MusicInfoPresenter with its no-argument constructor and then lets the given members
 * injector set its injected field, so every get() call returns a new, filled instance.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MusicInfoPresenterFactory implements Factory {

    private final MembersInjector<MusicInfoPresenter> membersInjector;

    public MusicInfoPresenterFactory(MembersInjector<MusicInfoPresenter> membersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector is not caught
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<MusicInfoPresenter> create(MembersInjector<MusicInfoPresenter> membersInjector) {
        return new MusicInfoPresenterFactory(membersInjector);
    }

    public MusicInfoPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new MusicInfoPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
