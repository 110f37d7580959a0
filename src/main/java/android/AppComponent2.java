/*
 * Builds the application-wide graph from an AppModule: a Context, an ApiClient made from it, and
 * two HTTP clients and a Text2VideoManager made from that ApiClient. Every provider is wrapped in
 * DoubleCheck, so each component holds one of each, created on first use. getContext and
 * getText2VideoManager expose two of them to the activity and fragment components.
 */
package android;

import android.content.Context;

import com.brivinex.beauty.app.APPApplication;

import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class AppComponent2 implements AppComponent {
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<OkHttpClient> httpsClientProvider;

  private Provider<Text2VideoManager> text2VideoManagerProvider;

  private void initialize(final Builder builder) {
    // Order matters: the ApiClient factory takes contextProvider, and the three providers below
    // take apiClientProvider, so each input must be assigned first.
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.appModule));

    this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(contextProvider));

    this.httpClientProvider =
        DoubleCheck.provider(ProvideHttpClientFactory.create(builder.appModule, apiClientProvider));

    this.httpsClientProvider =
        DoubleCheck.provider(ProvideHttpsClientFactory.create(builder.appModule, apiClientProvider));

    this.text2VideoManagerProvider =
        DoubleCheck.provider(ProvideNetworkClientFactory.create(builder.appModule, apiClientProvider));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public void injectApp(APPApplication app) {
    // This component injects no members into the application object.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public Text2VideoManager getText2VideoManager() {
    return text2VideoManagerProvider.get();
  }

  private AppComponent2(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * A null passed to appModule is already rejected by the setter, so this error means the setter
     * was never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent2(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
