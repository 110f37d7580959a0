/*
 * Creates FontPresenterImpl instances for dependency injection: the package-private constructor
 * runs first, then the held members injector sets fontLoader, so loadFont and requestFont find it
 * ready.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FontPresenterImplFactory implements Factory {

    private final MembersInjector<FontPresenterImpl> membersInjector;

    public FontPresenterImplFactory(MembersInjector<FontPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<FontPresenterImpl> create(MembersInjector<FontPresenterImpl> membersInjector) {
        return new FontPresenterImplFactory(membersInjector);
    }

    public FontPresenterImpl newInstance() {
        // Sharing the package lets this factory reach the constructor, which is not public.
        return MembersInjectors.injectMembers(membersInjector, new FontPresenterImpl());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
