/*
 * Sets FontPresenterImpl's fontLoader from the FileSource provider, calling get once per injected
 * presenter; a null target throws NullPointerException rather than being skipped.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FontPresenterImplMembersInjector implements MembersInjector<FontPresenterImpl> {

    private final Provider<FileSource> fontLoaderProvider;

    public FontPresenterImplMembersInjector(Provider<FileSource> fontLoaderProvider) {
        assert fontLoaderProvider != null;
        this.fontLoaderProvider = fontLoaderProvider;
    }

    public static MembersInjector<FontPresenterImpl> create(Provider<FileSource> fontLoaderProvider) {
        return new FontPresenterImplMembersInjector(fontLoaderProvider);
    }

    @Override
    public void injectMembers(FontPresenterImpl instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is package-private, so this injector has to stay in the presenter's package.
        instance.fontLoader = fontLoaderProvider.get();
    }
}
