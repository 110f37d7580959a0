/*
 * Dagger factory for Text2VideoManager. It passes an ApiClient from the provider to
 * AppModule.provideNetworkClient and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNetworkClientFactory implements Factory {
  private final AppModule module;
  private final Provider<ApiClient> provider;

  public ProvideNetworkClientFactory(AppModule module, Provider<ApiClient> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public Text2VideoManager provide() {
    // This factory keeps no reference, so repeated get calls each construct a new manager through
    // the module.
    return Preconditions.checkNotNull(
        module.provideNetworkClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<Text2VideoManager> create(AppModule module, Provider<ApiClient> provider) {
    return new ProvideNetworkClientFactory(module, provider);
  }
}
