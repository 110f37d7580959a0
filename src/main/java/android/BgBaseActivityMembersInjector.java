/*
 * Injection step for a BgBaseActivity. create builds an injector around the provider.
 * injectMembers throws NullPointerException for a null activity, then hands the activity and the
 * stored provider to BaseActivityMembersInjector.injectMembers.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.BgBaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of a BgBaseActivity from a BgPresenterImpl provider, and sets nothing else.
 */
public final class BgBaseActivityMembersInjector implements MembersInjector<BgBaseActivity> {
  private final Provider<BgPresenterImpl> provider;

  public BgBaseActivityMembersInjector(Provider<BgPresenterImpl> provider) {
    // This check runs only when Java assertions are enabled, so otherwise a null provider may be
    // stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BgBaseActivity> create(Provider<BgPresenterImpl> provider) {
    return new BgBaseActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BgBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
