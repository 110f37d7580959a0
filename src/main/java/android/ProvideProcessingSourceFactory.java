package android;

public final class ProvideProcessingSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<ProcessingLoader> provider;

  public ProvideProcessingSourceFactory(
      ActivityModule module,
      BindingProvider<ProcessingLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Activity-level binding: gets a ProcessingLoader per call and fails fast if the module returns
   * a null ProcessingSource.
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
   * Static factory for the activity-scoped binding; module and provider must be non-null, checked
   * only by asserts.
   */
  public static BindingFactory<ProcessingSource> create(
      ActivityModule module,
      BindingProvider<ProcessingLoader> provider) {
    return new ProvideProcessingSourceFactory(module, provider);
  }
}
