/*
 * Injection step for a ChikenActivity. create builds an injector around the provider.
 * injectMembers throws NullPointerException for a null activity, then passes the activity and the
 * stored provider to BaseActivityMembersInjector.injectMembers.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.ChikenActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of a ChikenActivity from a Presenter provider, and sets nothing else.
 */
public final class ChikenActivityMembersInjector implements MembersInjector<ChikenActivity> {
  private final Provider<Presenter> provider;

  public ChikenActivityMembersInjector(Provider<Presenter> provider) {
    // This check runs only when Java assertions are enabled, so otherwise a null provider may be
    // stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ChikenActivity> create(Provider<Presenter> provider) {
    return new ChikenActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ChikenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
