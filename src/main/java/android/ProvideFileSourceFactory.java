package android;

public final class ProvideFileSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<FileLoader> provider;

  public ProvideFileSourceFactory(
      ActivityModule module,
      BindingProvider<FileLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Asks the provider for a FileLoader each call and fails immediately if the module yields a null
   * FileSource.
   */
  public FileSource provide() {
    return NullChecks.checkNotNull(
        module.provideFileSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; both arguments are expected non-null and checked only by asserts.
   */
  public static BindingFactory<FileSource> create(
      ActivityModule module,
      BindingProvider<FileLoader> provider) {
    return new ProvideFileSourceFactory(module, provider);
  }
}
