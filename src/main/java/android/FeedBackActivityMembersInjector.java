/*
 * Injects the presenter of a FeedBackActivity from a Provider of Presenter, handing both to
 * BaseActivityMembersInjector.injectMembers once the target is known to be non-null.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.FeedBackActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedBackActivityMembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<Presenter> provider;

  public FeedBackActivityMembersInjector(Provider<Presenter> provider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept until get() is
    // called on it.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FeedBackActivity> create(Provider<Presenter> provider) {
    return new FeedBackActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
