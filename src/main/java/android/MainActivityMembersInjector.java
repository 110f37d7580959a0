/*
 * Injects a MainActivity's presenter from a Provider of BannerPresenter, handing the assignment to
 * BaseActivityMembersInjector.injectMembers after a null check on the activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.MainActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BannerPresenter> provider;

  public MainActivityMembersInjector(Provider<BannerPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory that returns the same object the constructor builds, typed as MembersInjector.
   */
  public static MembersInjector<MainActivity> create(Provider<BannerPresenter> provider) {
    return new MainActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
