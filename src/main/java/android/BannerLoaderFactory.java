/*
 * Dagger Factory that builds a BannerLoader with its no-argument constructor and passes it through
 * the stored MembersInjector, so get() returns an instance whose apiService is already set.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BannerLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final MembersInjector<BannerLoader> membersInjector;

  static {
    // The flag is fixed at true, so the constructor skips its null check and stores the injector
    // as given.
    $assertionsOff = true;
  }

  public BannerLoaderFactory(MembersInjector<BannerLoader> membersInjector2) {
    if (!$assertionsOff && membersInjector2 == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector2;
  }

  public static Factory<BannerLoader> create(MembersInjector<BannerLoader> membersInjector2) {
    return new BannerLoaderFactory(membersInjector2);
  }

  public BannerLoader newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new BannerLoader());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
