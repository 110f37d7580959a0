/*
 * Dagger Factory for VideoLoader2. Each get() builds a new loader around the Activity that the
 * stored provider returns at that moment.
 */
package android;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final Provider<Activity> activityProvider;

  static {
    // Being true, this flag makes the constructor skip its null check and keep the provider as
    // given.
    $assertionsOff = true;
  }

  public VideoLoaderFactory(Provider<Activity> activityProvider2) {
    if (!$assertionsOff && activityProvider2 == null) {
      throw new AssertionError();
    }
    this.activityProvider = activityProvider2;
  }

  public static Factory<VideoLoader2> create(Provider<Activity> activityProvider2) {
    return new VideoLoaderFactory(activityProvider2);
  }

  public VideoLoader2 newInstance() {
    return new VideoLoader2(activityProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
