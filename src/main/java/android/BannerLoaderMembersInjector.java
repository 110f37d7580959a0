/*
 * Fills BannerLoader's apiService field from a Provider. Each injectMembers call takes whatever
 * Text2VideoManager the provider returns at that moment.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BannerLoaderMembersInjector implements MembersInjector<BannerLoader> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public BannerLoaderMembersInjector(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<BannerLoader> create(Provider<Text2VideoManager> provider2) {
    return new BannerLoaderMembersInjector(provider2);
  }

  @Override
  public void injectMembers(BannerLoader instance) {
    if (instance == null) {
      // A null target fails with NullPointerException before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
