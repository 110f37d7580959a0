/*
 * Dagger factory for PhotoSource. It passes an AlbumLoader from the provider to
 * ActivityModule.providePhotoSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePhotoSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<AlbumLoader> provider;

  public ProvidePhotoSourceFactory(
      ActivityModule module,
      Provider<AlbumLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public PhotoSource provide() {
    // Nothing is cached here; each call asks the provider again and reruns the module method.
    return Preconditions.checkNotNull(
        module.providePhotoSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<PhotoSource> create(
      ActivityModule module,
      Provider<AlbumLoader> provider) {
    return new ProvidePhotoSourceFactory(module, provider);
  }
}
