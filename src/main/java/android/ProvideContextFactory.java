/*
 * Dagger factory that returns the AppModule's Context binding and throws a NullPointerException
 * with the given message if the module returns null.
 */
package android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Keeps no cached value, so every get calls provideContext again.
   */
  public Context provide() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<Context> create(AppModule module) {
    return new ProvideContextFactory(module);
  }
}
