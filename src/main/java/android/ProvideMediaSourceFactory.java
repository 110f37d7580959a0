package android;

public final class ProvideMediaSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<VideoLoader2> provider;

  public ProvideMediaSourceFactory(
      ActivityModule module,
      BindingProvider<VideoLoader2> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Fetches a VideoLoader2 per call; a null MediaSource from the module fails here rather than
   * later at use.
   */
  public MediaSource provide() {
    return NullChecks.checkNotNull(
        module.provideMediaSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; module and provider must be non-null, checked only by asserts.
   */
  public static BindingFactory<MediaSource> create(
      ActivityModule module,
      BindingProvider<VideoLoader2> provider) {
    return new ProvideMediaSourceFactory(module, provider);
  }
}
