package android;

import dagger.internal.MembersInjectors;

public final class ActorPresenterImplFactory implements bbq {

    private final bbo<ActorPresenterImpl> membersInjector;

    public ActorPresenterImplFactory(bbo<ActorPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<ActorPresenterImpl> create(bbo<ActorPresenterImpl> membersInjector) {
        return new ActorPresenterImplFactory(membersInjector);
    }

    /**
     * Creates the presenter with its no-argument constructor, then injects repository through the
     * members injector before returning it.
     */
    public ActorPresenterImpl newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ActorPresenterImpl());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
