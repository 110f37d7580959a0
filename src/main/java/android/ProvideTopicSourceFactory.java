package android;

public final class ProvideTopicSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<BannerLoader> provider;

  public ProvideTopicSourceFactory(
      ActivityModule module,
      BindingProvider<BannerLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Each call asks the provider for a fresh BannerLoader and fails fast if the module returns
   * null, so callers never receive a null TopicSource.
   */
  public TopicSource provide() {
    return NullChecks.checkNotNull(
        module.provideTopicSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory used by the binding graph; the module and provider must be non-null.
   */
  public static BindingFactory<TopicSource> create(
      ActivityModule module,
      BindingProvider<BannerLoader> provider) {
    return new ProvideTopicSourceFactory(module, provider);
  }
}
