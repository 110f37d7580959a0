/*
 * Sets GalnonexFontLoader's apiService from a Text2VideoManager provider, one get per injected
 * loader, and throws NullPointerException for a null target.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalnonexFontLoaderMembersInjector implements MembersInjector<GalnonexFontLoader> {

    private final Provider<Text2VideoManager> apiServiceProvider;

    public GalnonexFontLoaderMembersInjector(Provider<Text2VideoManager> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<GalnonexFontLoader> create(Provider<Text2VideoManager> apiServiceProvider) {
        return new GalnonexFontLoaderMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(GalnonexFontLoader instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Without this step apiService stays null, and downloadFile fails once the URL is built,
        // reporting through onFailure.
        instance.apiService = apiServiceProvider.get();
    }
}
