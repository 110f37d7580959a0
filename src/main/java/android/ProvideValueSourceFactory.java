/*
 * Dagger factory for ValueSource. It passes an MmEffectLoader from the provider to
 * ActivityModule.provideValueSource and throws a NullPointerException with the given message on a
 * null result.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideValueSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<MmEffectLoader> provider;

  public ProvideValueSourceFactory(
      ActivityModule module,
      Provider<MmEffectLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public ValueSource provide() {
    // Nothing is cached; each call takes a fresh provider.get and reruns the module method.
    return Preconditions.checkNotNull(
        module.provideValueSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<ValueSource> create(
      ActivityModule module,
      Provider<MmEffectLoader> provider) {
    return new ProvideValueSourceFactory(module, provider);
  }
}
