/*
 * Holds one provider and, after a null check on the activity, passes it with the activity to
 * BaseActivityMembersInjector.injectMembers.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.VACImageEditActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of a VACImageEditActivity from a FontPresenterImpl provider, and sets
 * nothing else.
 */
public final class VACImageEditActivityMembersInjector implements MembersInjector<VACImageEditActivity> {
  private final Provider<FontPresenterImpl> provider;

  public VACImageEditActivityMembersInjector(Provider<FontPresenterImpl> provider) {
    // Effective only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VACImageEditActivity> create(Provider<FontPresenterImpl> provider) {
    return new VACImageEditActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(VACImageEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call gets a presenter through a new get(), so sharing between activities is up to the
    // provider.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
