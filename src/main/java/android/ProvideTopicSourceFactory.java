/*
 * Dagger factory for TopicSource. It passes a BannerLoader from the provider to
 * ActivityModule.provideTopicSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTopicSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<BannerLoader> provider;

  public ProvideTopicSourceFactory(
      ActivityModule module,
      Provider<BannerLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public TopicSource provide() {
    // Every call asks the provider again, so reuse of the loader depends on that provider.
    return Preconditions.checkNotNull(
        module.provideTopicSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<TopicSource> create(
      ActivityModule module,
      Provider<BannerLoader> provider) {
    return new ProvideTopicSourceFactory(module, provider);
  }
}
