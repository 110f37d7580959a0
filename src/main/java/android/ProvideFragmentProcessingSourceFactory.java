package android;

public final class ProvideFragmentProcessingSourceFactory implements BindingFactory {
  private final FragmentModule module;
  private final BindingProvider<ProcessingLoader> provider;

  public ProvideFragmentProcessingSourceFactory(FragmentModule module, BindingProvider<ProcessingLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Fragment-level counterpart of the ProcessingSource binding; gets a loader per call and rejects
   * a null result.
   */
  public ProcessingSource provide() {
    return NullChecks.checkNotNull(
        module.provideProcessingSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; both arguments must be non-null, checked only by asserts.
   */
  public static BindingFactory<ProcessingSource> create(
      FragmentModule module, BindingProvider<ProcessingLoader> provider) {
    return new ProvideFragmentProcessingSourceFactory(module, provider);
  }
}
