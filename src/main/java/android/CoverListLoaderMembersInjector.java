/*
 * Writes CoverListLoader's package-private apiService field from a Text2VideoManager provider.
 * Sharing the package is what allows this direct field write.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CoverListLoaderMembersInjector implements MembersInjector<CoverListLoader> {
  private static final boolean $assertionsOff;
  private final Provider<Text2VideoManager> provider;

  static {
    $assertionsOff = true;
  }

  public CoverListLoaderMembersInjector(Provider<Text2VideoManager> provider2) {
    if (!$assertionsOff && provider2 == null) {
      throw new AssertionError();
    }
    this.provider = provider2;
  }

  public static MembersInjector<CoverListLoader> create(Provider<Text2VideoManager> provider2) {
    return new CoverListLoaderMembersInjector(provider2);
  }

  @Override
  public void injectMembers(CoverListLoader instance) {
    if (instance == null) {
      // A null target stops here with NullPointerException, and the provider is not called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
