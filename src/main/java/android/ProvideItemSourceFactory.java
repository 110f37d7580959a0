/*
 * Dagger factory for ItemSource. It passes a BgListLoader from the provider to
 * ActivityModule.provideItemSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideItemSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<BgListLoader> provider;

  public ProvideItemSourceFactory(
      ActivityModule module,
      Provider<BgListLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public ItemSource provide() {
    // provider.get is called on every provide, so any reuse of the loader depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideItemSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<ItemSource> create(
      ActivityModule module,
      Provider<BgListLoader> provider) {
    return new ProvideItemSourceFactory(module, provider);
  }
}
