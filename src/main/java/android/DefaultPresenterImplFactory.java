/*
 * Creates Presenter instances for dependency injection: newInstance constructs one and runs the
 * held members injector on it before returning it; get simply delegates to newInstance.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DefaultPresenterImplFactory implements Factory {

    private final MembersInjector<Presenter> membersInjector;

    public DefaultPresenterImplFactory(MembersInjector<Presenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<Presenter> create(MembersInjector<Presenter> membersInjector) {
        return new DefaultPresenterImplFactory(membersInjector);
    }

    public Presenter newInstance() {
        // Each get builds a separate Presenter; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new Presenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
