package android;

public final class ProvideItemSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<BgListLoader> provider;

  public ProvideItemSourceFactory(
      ActivityModule module,
      BindingProvider<BgListLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Obtains a BgListLoader per call; a null ItemSource from the module throws rather than reaching
   * the caller.
   */
  public ItemSource provide() {
    return NullChecks.checkNotNull(
        module.provideItemSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; module and provider must be non-null, enforced only by asserts.
   */
  public static BindingFactory<ItemSource> create(
      ActivityModule module,
      BindingProvider<BgListLoader> provider) {
    return new ProvideItemSourceFactory(module, provider);
  }
}
