/*
 * Activity-level Dagger factory for ProcessingSource. It mirrors the fragment-level factory but
 * routes the TopicLoader through ActivityModule instead of FragmentModule.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideProcessingSourceFactory implements Factory {
  private final ActivityModule module;
  private final Provider<TopicLoader> provider;

  public ProvideProcessingSourceFactory(
      ActivityModule module,
      Provider<TopicLoader> provider) {
    // Asserts take effect only with assertions enabled; otherwise a null module or provider fails
    // later inside provide.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Activity-level binding: gets a TopicLoader per call and fails fast if the module returns
   * a null ProcessingSource.
   */
  public ProcessingSource provide() {
    return Preconditions.checkNotNull(
        module.provideProcessingSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // get is the untyped entry point and delegates to provide without caching.
    return provide();
  }

  public static Factory<ProcessingSource> create(
      ActivityModule module,
      Provider<TopicLoader> provider) {
    return new ProvideProcessingSourceFactory(module, provider);
  }
}
