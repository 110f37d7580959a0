package android;

public final class ProvideHttpsClientFactory implements BindingFactory {
  private final AppModule module;
  private final BindingProvider<ApiClient> provider;

  public ProvideHttpsClientFactory(AppModule module, BindingProvider<ApiClient> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Supplies the client bound as "https", from ApiClient.getPlainClient(); a null client fails
   * here.
   */
  public HttpClient2 provide() {
    return NullChecks.checkNotNull(
        module.provideHttpsClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static BindingFactory<HttpClient2> create(AppModule module, BindingProvider<ApiClient> provider) {
    return new ProvideHttpsClientFactory(module, provider);
  }
}
