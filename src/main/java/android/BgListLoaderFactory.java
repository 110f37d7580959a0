/*
 * Dagger Factory for BgListLoader. Each get() calls newInstance, which creates a fresh loader and
 * lets the stored MembersInjector set its apiService before returning it.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BgListLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final MembersInjector<BgListLoader> membersInjector;

  static {
    $assertionsOff = true;
  }

  public BgListLoaderFactory(MembersInjector<BgListLoader> membersInjector2) {
    if (!$assertionsOff && membersInjector2 == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector2;
  }

  public static Factory<BgListLoader> create(MembersInjector<BgListLoader> membersInjector2) {
    return new BgListLoaderFactory(membersInjector2);
  }

  /**
   * The object must exist before the injector can write its fields, and no instance is cached, so
   * every call yields a new loader.
   */
  public BgListLoader newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new BgListLoader());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
