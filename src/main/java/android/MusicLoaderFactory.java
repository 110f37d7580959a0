/*
 * Dagger Factory for MusicLoader2. Each get() passes the Activity from its provider to the
 * constructor, so each call yields a new loader bound to the Activity the provider returns at that
 * moment.
 */
package android;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MusicLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final Provider<Activity> activityProvider;

  static {
    // Fixed at true, so the constructor's null check on the provider is skipped.
    $assertionsOff = true;
  }

  public MusicLoaderFactory(Provider<Activity> activityProvider2) {
    if (!$assertionsOff && activityProvider2 == null) {
      throw new AssertionError();
    }
    this.activityProvider = activityProvider2;
  }

  public static Factory<MusicLoader2> create(Provider<Activity> activityProvider2) {
    return new MusicLoaderFactory(activityProvider2);
  }

  public MusicLoader2 newInstance() {
    return new MusicLoader2(activityProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
