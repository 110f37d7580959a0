/*
 * Dagger factory for ResultSource. It passes a VipChecker from the provider to
 * ActivityModule.provideResultSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideResultSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<VipChecker> provider;

  public ProvideResultSourceFactory(
      ActivityModule module,
      Provider<VipChecker> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public ResultSource provide() {
    // provider.get runs on every call, so whether the checker is reused depends on that provider.
    return Preconditions.checkNotNull(
        module.provideResultSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<ResultSource> create(
      ActivityModule module,
      Provider<VipChecker> provider) {
    return new ProvideResultSourceFactory(module, provider);
  }
}
