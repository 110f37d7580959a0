package android;

public final class TopicLoaderMembersInjector implements bbo<TopicLoader> {

    private final beo<Text2VideoManager> apiServiceProvider;

    public TopicLoaderMembersInjector(beo<Text2VideoManager> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static bbo<TopicLoader> create(beo<Text2VideoManager> apiServiceProvider) {
        return new TopicLoaderMembersInjector(apiServiceProvider);
    }

    @Override
    public void O000000o(TopicLoader instance) {
        // A null instance is rejected with a NullPointerException. Otherwise apiService gets a
        // fresh value from the provider on every call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.O00000Oo();
    }
}
