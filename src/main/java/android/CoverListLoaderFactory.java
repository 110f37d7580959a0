/*
 * Dagger Factory that creates a new CoverListLoader on each get() and runs the stored
 * MembersInjector on it, so callers get a loader with apiService set.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CoverListLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final MembersInjector<CoverListLoader> membersInjector;

  static {
    $assertionsOff = true;
  }

  public CoverListLoaderFactory(MembersInjector<CoverListLoader> membersInjector2) {
    if (!$assertionsOff && membersInjector2 == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector2;
  }

  public static Factory<CoverListLoader> create(MembersInjector<CoverListLoader> membersInjector2) {
    return new CoverListLoaderFactory(membersInjector2);
  }

  public CoverListLoader newInstance() {
    // Being in the same package lets this class call the package-private CoverListLoader
    // constructor. Injection is applied before the object is returned.
    return MembersInjectors.injectMembers(membersInjector, new CoverListLoader());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
