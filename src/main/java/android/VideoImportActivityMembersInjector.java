/*
 * Injects a VideoImportActivity's presenter from a Provider of MusicListPresenter, passing it to
 * BaseActivityMembersInjector.injectMembers after refusing a null activity.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.VideoImportActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoImportActivityMembersInjector implements MembersInjector<VideoImportActivity> {
  private final Provider<MusicListPresenter> provider;

  public VideoImportActivityMembersInjector(Provider<MusicListPresenter> provider) {
    // Checked only with assertions enabled, so a null provider may be accepted.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VideoImportActivity> create(Provider<MusicListPresenter> provider) {
    return new VideoImportActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(VideoImportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call obtains the presenter with one get().
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
