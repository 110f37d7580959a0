/*
 * Adapts ActivityModule.provideActivity to a Dagger Factory, calling the module on each get and
 * rejecting a null Activity with NullPointerException; the component wraps it in DoubleCheck so
 * the module is asked once.
 */
package android;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideActivityFactory implements Factory {
  private final ActivityModule activityModule;

  public ActivityModuleProvideActivityFactory(ActivityModule activityModule) {
    assert activityModule != null;
    this.activityModule = activityModule;
  }

  public static Factory<Activity> create(ActivityModule activityModule) {
    return new ActivityModuleProvideActivityFactory(activityModule);
  }

  public Activity provide() {
    return Preconditions.checkNotNull(
        activityModule.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
