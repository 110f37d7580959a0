/*
 * Assigns a BaseActivity's presenter field from a Provider. The static injectMembers is the shared
 * entry that the per-activity injectors call, and the instance method does the same with the
 * constructor's provider.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private Provider<T> provider;

  public BaseActivityMembersInjector() {}

  public BaseActivityMembersInjector(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * Unlike the instance method, this one does no null check on instance.
   */
  public static <T extends BasePresenter> void injectMembers(
      BaseActivity<T> instance, Provider<T> provider) {
    instance.presenter = provider.get();
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
