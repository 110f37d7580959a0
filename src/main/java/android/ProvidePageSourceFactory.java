/*
 * Dagger factory for PageSource. It passes a CoverListLoader from the provider to
 * ActivityModule.providePageSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePageSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<CoverListLoader> provider;

  public ProvidePageSourceFactory(
      ActivityModule module,
      Provider<CoverListLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public PageSource provide() {
    // provider.get runs on every call, so whether the loader is shared depends on that provider.
    return Preconditions.checkNotNull(
        module.providePageSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<PageSource> create(
      ActivityModule module,
      Provider<CoverListLoader> provider) {
    return new ProvidePageSourceFactory(module, provider);
  }
}
