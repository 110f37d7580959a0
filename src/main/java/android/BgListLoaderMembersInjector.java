/*
 * Sets BgListLoader's apiService field from the stored Text2VideoManager provider, which is asked
 * again on every injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BgListLoaderMembersInjector implements MembersInjector<BgListLoader> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public BgListLoaderMembersInjector(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<BgListLoader> create(Provider<Text2VideoManager> provider2) {
    return new BgListLoaderMembersInjector(provider2);
  }

  @Override
  public void injectMembers(BgListLoader instance) {
    if (instance == null) {
      // A null target is rejected with NullPointerException before the provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
