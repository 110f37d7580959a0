/*
 * Injects a MediaImportActivity's presenter from a Provider of MusicListPresenter, delegating to
 * BaseActivityMembersInjector.injectMembers after rejecting a null activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.MediaImportActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaImportActivityMembersInjector implements MembersInjector<MediaImportActivity> {
  private final Provider<MusicListPresenter> provider;

  public MediaImportActivityMembersInjector(Provider<MusicListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory equivalent to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MediaImportActivity> create(Provider<MusicListPresenter> provider) {
    return new MediaImportActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MediaImportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get() runs here, once for each injectMembers call.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
