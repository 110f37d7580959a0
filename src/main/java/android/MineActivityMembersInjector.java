/*
 * Injects a MineActivity's presenter from a Provider of Presenter, passing both to
 * BaseActivityMembersInjector.injectMembers after refusing a null activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.MineActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineActivityMembersInjector implements MembersInjector<MineActivity> {
  private final Provider<Presenter> provider;

  public MineActivityMembersInjector(Provider<Presenter> provider) {
    // Checked only when assertions are enabled at runtime.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MineActivity> create(Provider<Presenter> provider) {
    return new MineActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    if (instance == null) {
      // A null activity fails here, before any presenter is obtained.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
