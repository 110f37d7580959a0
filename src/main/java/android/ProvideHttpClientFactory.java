/*
 * Dagger factory for the "http"-named OkHttpClient. Each call obtains an ApiClient and returns its
 * getClient result through AppModule, throwing a NullPointerException if that is null.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ProvideHttpClientFactory implements Factory {
  private final AppModule module;
  private final Provider<ApiClient> provider;

  public ProvideHttpClientFactory(AppModule module, Provider<ApiClient> provider) {
    // Asserts are checked only when assertions are enabled, so these arguments are otherwise not
    // validated here.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public OkHttpClient provide() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<ApiClient> provider) {
    return new ProvideHttpClientFactory(module, provider);
  }
}
