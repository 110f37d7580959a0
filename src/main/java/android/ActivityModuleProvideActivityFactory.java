package android;

import android.app.Activity;

/**
 * Wraps ActivityModule.provideActivity for the component; the activity component wraps this
 * factory in ScopedProvider.
 */
public final class ActivityModuleProvideActivityFactory implements DaggerFactory {
  private final ActivityModule activityModule;

  public ActivityModuleProvideActivityFactory(ActivityModule activityModule) {
    assert activityModule != null;
    this.activityModule = activityModule;
  }

  public static DaggerFactory<Activity> create(ActivityModule activityModule) {
    return new ActivityModuleProvideActivityFactory(activityModule);
  }

  public Activity provide() {
    // Fails if the module was given a null activity.
    return NullChecks.checkNotNull(
        activityModule.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
