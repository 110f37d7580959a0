package android;

import dagger.internal.MembersInjectors;

public final class FontPresenterImplFactory implements bbq {

    private final bbo<FontPresenterImpl> membersInjector;

    public FontPresenterImplFactory(bbo<FontPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<FontPresenterImpl> create(bbo<FontPresenterImpl> membersInjector) {
        return new FontPresenterImplFactory(membersInjector);
    }

    /**
     * Creates the presenter with its no-argument constructor, then injects fontLoader through the
     * members injector.
     */
    public FontPresenterImpl newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new FontPresenterImpl());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
