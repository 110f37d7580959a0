package android;

public final class ProvideValueSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<MmEffectLoader> provider;

  public ProvideValueSourceFactory(
      ActivityModule module,
      BindingProvider<MmEffectLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Fetches an MmEffectLoader per call and turns a null ValueSource into an immediate failure.
   */
  public ValueSource provide() {
    return NullChecks.checkNotNull(
        module.provideValueSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; both arguments are expected non-null, enforced only by asserts.
   */
  public static BindingFactory<ValueSource> create(
      ActivityModule module,
      BindingProvider<MmEffectLoader> provider) {
    return new ProvideValueSourceFactory(module, provider);
  }
}
