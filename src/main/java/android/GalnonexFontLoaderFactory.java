/*
 * Creates GalnonexFontLoader instances for dependency injection; newInstance calls the
 * package-private constructor and then the held members injector, which supplies apiService before
 * downloadFile can use it.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GalnonexFontLoaderFactory implements Factory {

    private final MembersInjector<GalnonexFontLoader> membersInjector;

    public GalnonexFontLoaderFactory(MembersInjector<GalnonexFontLoader> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<GalnonexFontLoader> create(MembersInjector<GalnonexFontLoader> membersInjector) {
        return new GalnonexFontLoaderFactory(membersInjector);
    }

    public GalnonexFontLoader newInstance() {
        // Each call builds a new loader; nothing is cached here.
        return MembersInjectors.injectMembers(membersInjector, new GalnonexFontLoader());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
