/*
 * Dagger factory that returns the host activity from a FragmentModule and refuses null.
 */
package android;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory {
  private final FragmentModule module;

  public ProvideActivityFactory(FragmentModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails at the first
    // provide call.
    assert module != null;
    this.module = module;
  }

  public Activity provide() {
    // checkNotNull throws a NullPointerException with this message when the fragment has no
    // activity.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new ProvideActivityFactory(module);
  }
}
