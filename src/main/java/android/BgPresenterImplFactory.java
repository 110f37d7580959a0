package android;

import dagger.internal.MembersInjectors;

public final class BgPresenterImplFactory implements bbq {

    private final bbo<BgPresenterImpl> membersInjector;

    public BgPresenterImplFactory(bbo<BgPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<BgPresenterImpl> create(bbo<BgPresenterImpl> membersInjector) {
        return new BgPresenterImplFactory(membersInjector);
    }

    /**
     * Creates the presenter with its no-argument constructor, then injects repository through the
     * members injector.
     */
    public BgPresenterImpl newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new BgPresenterImpl());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
