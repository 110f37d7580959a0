package android;

import dagger.internal.MembersInjectors;

public final class GalnonexFontLoaderFactory implements bbq {

    private final bbo<GalnonexFontLoader> membersInjector;

    public GalnonexFontLoaderFactory(bbo<GalnonexFontLoader> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<GalnonexFontLoader> create(bbo<GalnonexFontLoader> membersInjector) {
        return new GalnonexFontLoaderFactory(membersInjector);
    }

    /**
     * Creates the loader with its no-argument constructor, then fills its injected fields through
     * the members injector before returning it.
     */
    public GalnonexFontLoader newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new GalnonexFontLoader());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
