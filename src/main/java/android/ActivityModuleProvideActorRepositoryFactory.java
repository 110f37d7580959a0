package android;

/**
 * Binds ActorRepository via the module, taking a MediaRepository from the given provider.
 */
public final class ActivityModuleProvideActorRepositoryFactory implements DaggerFactory {
  private final ActivityModule activityModule;

  private final DaggerProvider<MediaRepository> mediaRepositoryProvider;

  public ActivityModuleProvideActorRepositoryFactory(
      ActivityModule activityModule, DaggerProvider<MediaRepository> mediaRepositoryProvider) {
    assert activityModule != null;
    this.activityModule = activityModule;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public static DaggerFactory<ActorRepository> create(
      ActivityModule activityModule, DaggerProvider<MediaRepository> mediaRepositoryProvider) {
    return new ActivityModuleProvideActorRepositoryFactory(activityModule, mediaRepositoryProvider);
  }

  public ActorRepository provide() {
    // Each call fetches a MediaRepository; the ScopedProvider wrapped around this factory is what
    // limits it to one call per component.
    return NullChecks.checkNotNull(
        activityModule.provideActorRepository(mediaRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
