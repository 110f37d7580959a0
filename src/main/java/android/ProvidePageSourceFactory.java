package android;

public final class ProvidePageSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<CoverListLoader> provider;

  public ProvidePageSourceFactory(
      ActivityModule module,
      BindingProvider<CoverListLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Obtains a CoverListLoader per call and rejects a null PageSource so injected fields never hold
   * null.
   */
  public PageSource provide() {
    return NullChecks.checkNotNull(
        module.providePageSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; both arguments are expected non-null and asserted only when assertions run.
   */
  public static BindingFactory<PageSource> create(
      ActivityModule module,
      BindingProvider<CoverListLoader> provider) {
    return new ProvidePageSourceFactory(module, provider);
  }
}
