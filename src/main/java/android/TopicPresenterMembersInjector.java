/*
 * Sets a TopicPresenter's source field from the provider on every injection, with a fresh get call
 * each time. A null presenter is refused with a NullPointerException before the provider is asked.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicPresenterMembersInjector implements MembersInjector<TopicPresenter> {

    private final Provider<ProcessingSource> sourceProvider;

    public TopicPresenterMembersInjector(Provider<ProcessingSource> sourceProvider) {
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
    }

    public static MembersInjector<TopicPresenter> create(Provider<ProcessingSource> sourceProvider) {
        return new TopicPresenterMembersInjector(sourceProvider);
    }

    @Override
    public void injectMembers(TopicPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.source = sourceProvider.get();
    }
}
