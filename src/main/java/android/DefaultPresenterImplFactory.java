package android;

import dagger.internal.MembersInjectors;

public final class DefaultPresenterImplFactory implements bbq {

    private final bbo<Presenter> membersInjector;

    public DefaultPresenterImplFactory(bbo<Presenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<Presenter> create(bbo<Presenter> membersInjector) {
        return new DefaultPresenterImplFactory(membersInjector);
    }

    /**
     * Builds a Presenter and runs the members injector on it, though Presenter declares no
     * injected fields.
     */
    public Presenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new Presenter());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
