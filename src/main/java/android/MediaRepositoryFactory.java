package android;

import dagger.internal.MembersInjectors;

public final class MediaRepositoryFactory implements Factory<MediaRepository> {
    private final MembersInjector<MediaRepository> membersInjector;

    /**
     * Always true, so the null check on membersInjector never runs.
     */
    private static final boolean assertionsOff = true;

    public MediaRepositoryFactory(MembersInjector<MediaRepository> membersInjector) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public MediaRepository O00000Oo() {
        return newInstance();
    }

    public static Factory<MediaRepository> create(MembersInjector<MediaRepository> membersInjector) {
        return new MediaRepositoryFactory(membersInjector);
    }

    /**
     * Builds a repository and then injects its members, such as apiService.
     */
    public MediaRepository newInstance() {
        return MembersInjectors.O000000o(
                membersInjector, new MediaRepository());
    }
}
