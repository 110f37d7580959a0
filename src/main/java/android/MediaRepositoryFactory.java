/*
 * Dagger factory for MediaRepository: each get() builds a fresh instance with the no-argument
 * constructor, then runs the members injector on it to fill its @Inject field.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MediaRepositoryFactory implements Factory<MediaRepository> {
    private final MembersInjector<MediaRepository> membersInjector;

    /**
     * As a constant true, it disables the constructor's null check.
     */
    private static final boolean assertionsOff = true;

    public MediaRepositoryFactory(MembersInjector<MediaRepository> membersInjector) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public MediaRepository get() {
        return newInstance();
    }

    public static Factory<MediaRepository> create(MembersInjector<MediaRepository> membersInjector) {
        return new MediaRepositoryFactory(membersInjector);
    }

    public MediaRepository newInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new MediaRepository());
    }
}
