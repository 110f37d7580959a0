package android;

import dagger.internal.MembersInjectors;

public final class TopicLoaderFactory implements bbq {

    private final bbo<TopicLoader> membersInjector;

    public TopicLoaderFactory(bbo<TopicLoader> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static bbq<TopicLoader> create(bbo<TopicLoader> membersInjector) {
        return new TopicLoaderFactory(membersInjector);
    }

    /**
     * Creates a TopicLoader, then fills its injected apiService field through the members injector
     * before returning it.
     */
    public TopicLoader newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new TopicLoader());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
