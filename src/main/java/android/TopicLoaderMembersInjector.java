/*
 * Sets TopicLoader's apiService from a Text2VideoManager provider, one get per injected loader; a
 * null target throws NullPointerException.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicLoaderMembersInjector implements MembersInjector<TopicLoader> {

    private final Provider<Text2VideoManager> apiServiceProvider;

    public TopicLoaderMembersInjector(Provider<Text2VideoManager> apiServiceProvider) {
        // Active only with assertions enabled; a null provider otherwise fails at the first
        // injection.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<TopicLoader> create(Provider<Text2VideoManager> apiServiceProvider) {
        return new TopicLoaderMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(TopicLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only fetchData uses apiService; processData works without injection.
        instance.apiService = apiServiceProvider.get();
    }
}
