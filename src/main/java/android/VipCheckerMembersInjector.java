/*
 * Sets VipChecker's apiService field from a Text2VideoManager provider, asking it again on each
 * injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipCheckerMembersInjector implements MembersInjector<VipChecker> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public VipCheckerMembersInjector(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<VipChecker> create(Provider<Text2VideoManager> provider2) {
    return new VipCheckerMembersInjector(provider2);
  }

  @Override
  public void injectMembers(VipChecker instance) {
    if (instance == null) {
      // A null target throws NullPointerException before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
