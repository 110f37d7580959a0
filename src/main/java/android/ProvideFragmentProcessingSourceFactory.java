/*
 * Fragment-level Dagger factory for ProcessingSource. Each call gets a TopicLoader from the
 * provider and hands it to FragmentModule.provideProcessingSource, which returns that loader as
 * the source; a null result throws a NullPointerException.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFragmentProcessingSourceFactory implements Factory {
  private final FragmentModule module;
  private final Provider<TopicLoader> provider;

  public ProvideFragmentProcessingSourceFactory(FragmentModule module, Provider<TopicLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public ProcessingSource provide() {
    return Preconditions.checkNotNull(
        module.provideProcessingSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // The untyped get delegates straight to provide, so each call asks the provider again.
    return provide();
  }

  public static Factory<ProcessingSource> create(
      FragmentModule module, Provider<TopicLoader> provider) {
    return new ProvideFragmentProcessingSourceFactory(module, provider);
  }
}
