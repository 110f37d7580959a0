/*
 * Injects an IMGShareDialogActivity's presenter from a Provider of Presenter, delegating the
 * assignment to BaseActivityMembersInjector.injectMembers after rejecting a null activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.IMGShareDialogActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IMGShareDialogActivityMembersInjector implements MembersInjector<IMGShareDialogActivity> {
  private final Provider<Presenter> provider;

  public IMGShareDialogActivityMembersInjector(Provider<Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory equivalent to the constructor, typed as MembersInjector so callers need not
   * name this class.
   */
  public static MembersInjector<IMGShareDialogActivity> create(Provider<Presenter> provider) {
    return new IMGShareDialogActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(IMGShareDialogActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
