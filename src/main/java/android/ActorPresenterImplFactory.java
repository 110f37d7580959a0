/*
 * Creates ActorPresenterImpl instances for dependency injection: newInstance runs the no-argument
 * constructor, then passes the object through the held members injector, which sets its repository
 * field before the presenter is returned.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ActorPresenterImplFactory implements Factory {

    private final MembersInjector<ActorPresenterImpl> membersInjector;

    public ActorPresenterImplFactory(MembersInjector<ActorPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ActorPresenterImpl> create(MembersInjector<ActorPresenterImpl> membersInjector) {
        return new ActorPresenterImplFactory(membersInjector);
    }

    public ActorPresenterImpl newInstance() {
        // Injection has to happen before use, because loadActors and loadAll both call repository.
        return MembersInjectors.injectMembers(membersInjector, new ActorPresenterImpl());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
