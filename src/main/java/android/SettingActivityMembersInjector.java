/*
 * Injects a SettingActivity's presenter from a Provider of Presenter, letting
 * BaseActivityMembersInjector.injectMembers do the assignment after a null check.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.SettingActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<Presenter> provider;

  public SettingActivityMembersInjector(Provider<Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory equivalent to the constructor, typed as MembersInjector.
   */
  public static MembersInjector<SettingActivity> create(Provider<Presenter> provider) {
    return new SettingActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Null targets are rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
