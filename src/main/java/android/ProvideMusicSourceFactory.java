/*
 * Dagger factory for MusicSource. It passes a MusicLoader2 from the provider to
 * ActivityModule.provideMusicSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMusicSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<MusicLoader2> provider;

  public ProvideMusicSourceFactory(
      ActivityModule module,
      Provider<MusicLoader2> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public MusicSource provide() {
    // Every call asks the provider again, so loader reuse is decided by that provider, not here.
    return Preconditions.checkNotNull(
        module.provideMusicSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<MusicSource> create(
      ActivityModule module,
      Provider<MusicLoader2> provider) {
    return new ProvideMusicSourceFactory(module, provider);
  }
}
