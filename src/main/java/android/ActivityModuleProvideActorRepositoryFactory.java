/*
 * Produces the ActorRepository binding by fetching a MediaRepository from its provider and passing
 * it through ActivityModule.provideActorRepository, which returns it unchanged.
 */
package android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityModuleProvideActorRepositoryFactory implements Factory {
  private final ActivityModule activityModule;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public ActivityModuleProvideActorRepositoryFactory(
      ActivityModule activityModule, Provider<MediaRepository> mediaRepositoryProvider) {
    // These asserts run only with assertions enabled; with them off, a null provider fails later,
    // on the first provide.
    assert activityModule != null;
    this.activityModule = activityModule;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public static Factory<ActorRepository> create(
      ActivityModule activityModule, Provider<MediaRepository> mediaRepositoryProvider) {
    return new ActivityModuleProvideActorRepositoryFactory(activityModule, mediaRepositoryProvider);
  }

  /**
   * Each call fetches from mediaRepositoryProvider again; the component's DoubleCheck wrapper is
   * what limits this to one call per component. A null result throws NullPointerException.
   */
  public ActorRepository provide() {
    return Preconditions.checkNotNull(
        activityModule.provideActorRepository(mediaRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
