package android;

public final class ProvideNetworkClientFactory implements BindingFactory {
  private final AppModule module;
  private final BindingProvider<ApiClient> provider;

  public ProvideNetworkClientFactory(AppModule module, BindingProvider<ApiClient> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Builds the Text2VideoManager through the module from the current ApiClient; a null result
   * throws.
   */
  public Text2VideoManager provide() {
    return NullChecks.checkNotNull(
        module.provideNetworkClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static BindingFactory<Text2VideoManager> create(AppModule module, BindingProvider<ApiClient> provider) {
    return new ProvideNetworkClientFactory(module, provider);
  }
}
