/*
 * Injects a PhotoDirChoiceActivity's presenter from a Provider of PhotoListPresenter, delegating
 * to BaseActivityMembersInjector.injectMembers once the activity is known to be non-null.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.PhotoDirChoiceActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoDirChoiceActivityMembersInjector implements MembersInjector<PhotoDirChoiceActivity> {
  private final Provider<PhotoListPresenter> provider;

  public PhotoDirChoiceActivityMembersInjector(Provider<PhotoListPresenter> provider) {
    // Active only with assertions enabled; without them a null provider is accepted here.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PhotoDirChoiceActivity> create(Provider<PhotoListPresenter> provider) {
    return new PhotoDirChoiceActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(PhotoDirChoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is obtained through a fresh get() on each call.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
