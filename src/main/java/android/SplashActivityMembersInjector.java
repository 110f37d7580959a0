/*
 * Injects a SplashActivity's presenter from a Provider of ReportPresenter, delegating to
 * BaseActivityMembersInjector.injectMembers after refusing a null activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.SplashActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ReportPresenter> provider;

  public SplashActivityMembersInjector(Provider<ReportPresenter> provider) {
    // Evaluated only when assertions are enabled, so a null provider can pass here.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ReportPresenter> provider) {
    return new SplashActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on the provider once for this activity.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
