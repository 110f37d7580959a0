package android;

public final class GalnonexFontLoaderMembersInjector implements bbo<GalnonexFontLoader> {

    private final beo<Text2VideoManager> apiServiceProvider;

    public GalnonexFontLoaderMembersInjector(beo<Text2VideoManager> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static bbo<GalnonexFontLoader> create(beo<Text2VideoManager> apiServiceProvider) {
        return new GalnonexFontLoaderMembersInjector(apiServiceProvider);
    }

    @Override
    public void O000000o(GalnonexFontLoader instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the package-private field directly, taking a value from the provider on every
        // injection rather than once per injector.
        instance.apiService = apiServiceProvider.O00000Oo();
    }
}
