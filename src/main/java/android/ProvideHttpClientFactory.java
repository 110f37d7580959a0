package android;

public final class ProvideHttpClientFactory implements BindingFactory {
  private final AppModule module;
  private final BindingProvider<ApiClient> provider;

  public ProvideHttpClientFactory(AppModule module, BindingProvider<ApiClient> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Supplies the client bound as "http", from ApiClient.getClient(); a null client fails here.
   */
  public HttpClient2 provide() {
    return NullChecks.checkNotNull(
        module.provideHttpClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static BindingFactory<HttpClient2> create(AppModule module, BindingProvider<ApiClient> provider) {
    return new ProvideHttpClientFactory(module, provider);
  }
}
