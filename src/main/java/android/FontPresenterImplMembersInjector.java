package android;

public final class FontPresenterImplMembersInjector implements bbo<FontPresenterImpl> {

    private final beo<FileSource> fontLoaderProvider;

    public FontPresenterImplMembersInjector(beo<FileSource> fontLoaderProvider) {
        assert fontLoaderProvider != null;
        this.fontLoaderProvider = fontLoaderProvider;
    }

    public static bbo<FontPresenterImpl> create(beo<FileSource> fontLoaderProvider) {
        return new FontPresenterImplMembersInjector(fontLoaderProvider);
    }

    @Override
    public void O000000o(FontPresenterImpl instance) {
        // A null instance is rejected with a NullPointerException. Otherwise fontLoader gets a
        // fresh value from the provider on every call.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.fontLoader = fontLoaderProvider.O00000Oo();
    }
}
