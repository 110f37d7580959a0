package android;

public final class ProvideMusicSourceFactory implements BindingFactory {
  private final ActivityModule module;
  private final BindingProvider<MusicLoader2> provider;

  public ProvideMusicSourceFactory(
      ActivityModule module,
      BindingProvider<MusicLoader2> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Fetches a MusicLoader2 per call; a null result from the module is turned into an immediate
   * failure instead of propagating.
   */
  public MusicSource provide() {
    return NullChecks.checkNotNull(
        module.provideMusicSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Static factory; both arguments must be non-null, checked only by asserts.
   */
  public static BindingFactory<MusicSource> create(
      ActivityModule module,
      BindingProvider<MusicLoader2> provider) {
    return new ProvideMusicSourceFactory(module, provider);
  }
}
