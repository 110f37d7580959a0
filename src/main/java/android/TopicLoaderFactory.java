/*
 * Creates TopicLoader instances for dependency injection: the public constructor runs, then the
 * held members injector sets apiService, which fetchData needs before it can request anything.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TopicLoaderFactory implements Factory {

    private final MembersInjector<TopicLoader> membersInjector;

    public TopicLoaderFactory(MembersInjector<TopicLoader> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<TopicLoader> create(MembersInjector<TopicLoader> membersInjector) {
        return new TopicLoaderFactory(membersInjector);
    }

    public TopicLoader newInstance() {
        // A new loader per call, while the static effects list stays shared among them.
        return MembersInjectors.injectMembers(membersInjector, new TopicLoader());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
