/*
 * Dagger factory for the "https"-named OkHttpClient. Each call obtains an ApiClient and returns
 * its getPlainClient result through AppModule, throwing a NullPointerException if that is null.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ProvideHttpsClientFactory implements Factory {
  private final AppModule module;
  private final Provider<ApiClient> provider;

  public ProvideHttpsClientFactory(AppModule module, Provider<ApiClient> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public OkHttpClient provide() {
    // No value is cached, so every provide asks the provider for an ApiClient and calls the module
    // again.
    return Preconditions.checkNotNull(
        module.provideHttpsClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<ApiClient> provider) {
    return new ProvideHttpsClientFactory(module, provider);
  }
}
