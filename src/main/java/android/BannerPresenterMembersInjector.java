/*
 * Sets BannerPresenter's two injected fields from their providers. For each presenter,
 * injectMembers calls get once on each provider, topicSource first and then resultSource. It
 * assigns the results straight to the fields, which works because they have package access and
 * this class shares their package.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BannerPresenterMembersInjector implements MembersInjector<BannerPresenter> {

    private final Provider<TopicSource> topicSourceProvider;

    private final Provider<ResultSource> resultSourceProvider;

    public BannerPresenterMembersInjector(Provider<TopicSource> topicSourceProvider, Provider<ResultSource> resultSourceProvider) {
        assert topicSourceProvider != null;
        this.topicSourceProvider = topicSourceProvider;
        assert resultSourceProvider != null;
        this.resultSourceProvider = resultSourceProvider;
    }

    public static MembersInjector<BannerPresenter> create(Provider<TopicSource> topicSourceProvider, Provider<ResultSource> resultSourceProvider) {
        return new BannerPresenterMembersInjector(topicSourceProvider, resultSourceProvider);
    }

    @Override
    public void injectMembers(BannerPresenter instance) {
        // A null presenter is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.topicSource = topicSourceProvider.get();
        instance.resultSource = resultSourceProvider.get();
    }
}
