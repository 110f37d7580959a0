/*
 * Built with one provider, it checks the target activity for null and then lets
 * BaseActivityMembersInjector.injectMembers do the assignment.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.ImgEditActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of an ImgEditActivity from a FontPresenterImpl provider, and sets nothing
 * else.
 */
public final class ImgEditActivityMembersInjector implements MembersInjector<ImgEditActivity> {
  private final Provider<FontPresenterImpl> provider;

  public ImgEditActivityMembersInjector(Provider<FontPresenterImpl> provider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ImgEditActivity> create(Provider<FontPresenterImpl> provider) {
    return new ImgEditActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ImgEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether activities share a presenter depends on the
    // provider.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
