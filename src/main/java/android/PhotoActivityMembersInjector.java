/*
 * Injects a PhotoActivity's presenter from a Provider of PhotoSearchPresenter. The field
 * assignment is done by BaseActivityMembersInjector.injectMembers after a null check.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.PhotoActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoActivityMembersInjector implements MembersInjector<PhotoActivity> {
  private final Provider<PhotoSearchPresenter> provider;

  public PhotoActivityMembersInjector(Provider<PhotoSearchPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory wrapping the constructor and returning the MembersInjector interface type.
   */
  public static MembersInjector<PhotoActivity> create(Provider<PhotoSearchPresenter> provider) {
    return new PhotoActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(PhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() call per injection supplies the presenter.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
