/*
 * Creates BgPresenterImpl instances for dependency injection; newInstance builds one with the
 * no-argument constructor and runs the held members injector on it, so repository is set before
 * loadAll can use it.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BgPresenterImplFactory implements Factory {

    private final MembersInjector<BgPresenterImpl> membersInjector;

    public BgPresenterImplFactory(MembersInjector<BgPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BgPresenterImpl> create(MembersInjector<BgPresenterImpl> membersInjector) {
        return new BgPresenterImplFactory(membersInjector);
    }

    public BgPresenterImpl newInstance() {
        // Each call returns a new presenter; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new BgPresenterImpl());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
