/*
 * Dagger module for application-wide singletons. It supplies the application as the Context, plus
 * a Text2VideoManager and two named OkHttpClient instances, all three built from an injected
 * ApiClient.
 */
package android;

import android.content.Context;

import com.brivinex.beauty.app.APPApplication;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class AppModule {
    private final APPApplication application;

    public AppModule(APPApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    Text2VideoManager provideNetworkClient(ApiClient apiClient) {
        // Under Singleton the component calls this method once and reuses that manager for every
        // injection site.
        return new Text2VideoManager(apiClient, 1);
    }

    /**
     * Both OkHttpClient bindings share one type, so the name qualifier is what keeps the "https"
     * and "http" bindings distinct.
     */
    @Provides
    @Singleton
    @Named("https")
    OkHttpClient provideHttpsClient(ApiClient apiClient) {
        // The "https" name binds the client from getPlainClient, while the "http" binding below
        // uses getClient.
        return apiClient.getPlainClient();
    }

    @Provides
    @Singleton
    @Named("http")
    OkHttpClient provideHttpClient(ApiClient apiClient) {
        return apiClient.getClient();
    }
}
