/*
 * Dagger MembersInjector for MediaRepository. injectMembers sets that object's apiService field
 * from the stored Text2VideoManager provider, and a null target is rejected with
 * NullPointerException.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BannerMembersInjectorFactory implements MembersInjector<MediaRepository> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public BannerMembersInjectorFactory(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<MediaRepository> create(Provider<Text2VideoManager> provider2) {
    return new BannerMembersInjectorFactory(provider2);
  }

  @Override
  public void injectMembers(MediaRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so two injected objects share one service only if the
    // provider returns the same instance.
    instance.apiService = provider.get();
  }
}
