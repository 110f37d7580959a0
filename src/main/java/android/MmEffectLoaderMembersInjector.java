/*
 * Fills MmEffectLoader's apiService field from a stored Text2VideoManager provider, asking the
 * provider once per injectMembers call.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MmEffectLoaderMembersInjector implements MembersInjector<MmEffectLoader> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public MmEffectLoaderMembersInjector(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<MmEffectLoader> create(Provider<Text2VideoManager> provider2) {
    return new MmEffectLoaderMembersInjector(provider2);
  }

  @Override
  public void injectMembers(MmEffectLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns, including null, is assigned without a check.
    instance.apiService = provider.get();
  }
}
