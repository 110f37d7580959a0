/*
 * Dagger factory for MediaSource. It passes a VideoLoader2 from the provider to
 * ActivityModule.provideMediaSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<VideoLoader2> provider;

  public ProvideMediaSourceFactory(
      ActivityModule module,
      Provider<VideoLoader2> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public MediaSource provide() {
    // Nothing is cached; each call takes a fresh provider.get and runs the module method again.
    return Preconditions.checkNotNull(
        module.provideMediaSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<MediaSource> create(
      ActivityModule module,
      Provider<VideoLoader2> provider) {
    return new ProvideMediaSourceFactory(module, provider);
  }
}
