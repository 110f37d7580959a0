/*
 * Injects a WebActivity's presenter from a Provider of Presenter, delegating to
 * BaseActivityMembersInjector.injectMembers after a null check on the activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.WebActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
  private final Provider<Presenter> provider;

  public WebActivityMembersInjector(Provider<Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory equivalent to the constructor, typed as MembersInjector.
   */
  public static MembersInjector<WebActivity> create(Provider<Presenter> provider) {
    return new WebActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Uses one get() per injection.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
