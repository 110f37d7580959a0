/*
 * Dagger factory for the FileSource binding. Each get pulls a GalnonexFontLoader from the provider
 * and passes it to ActivityModule.provideFileSource.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFileSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<GalnonexFontLoader> provider;

  public ProvideFileSourceFactory(
      ActivityModule module,
      Provider<GalnonexFontLoader> provider) {
    // Asserts take effect only when assertions are enabled, so a null argument may otherwise
    // surface later as a NullPointerException inside provide.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Asks the provider for a GalnonexFontLoader each call and fails immediately if the module yields a null
   * FileSource.
   */
  public FileSource provide() {
    return Preconditions.checkNotNull(
        module.provideFileSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // get is the untyped entry point Dagger calls; it delegates to provide.
    return provide();
  }

  public static Factory<FileSource> create(
      ActivityModule module,
      Provider<GalnonexFontLoader> provider) {
    return new ProvideFileSourceFactory(module, provider);
  }
}
