/*
 * Builds CoverPresenter instances for Dagger. Each get call creates a fresh presenter with its
 * no-argument constructor and runs the stored members injector on it before returning it. Every
 * call therefore yields a separate, injected presenter.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CoverPresenterFactory implements Factory {

    private final MembersInjector<CoverPresenter> membersInjector;

    public CoverPresenterFactory(MembersInjector<CoverPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<CoverPresenter> create(MembersInjector<CoverPresenter> membersInjector) {
        return new CoverPresenterFactory(membersInjector);
    }

    public CoverPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new CoverPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
