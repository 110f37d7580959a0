/*
 * Injects a VideoAddCoverActivity's presenter from a Provider of CoverPresenter, delegating the
 * assignment to BaseActivityMembersInjector.injectMembers after a null check.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.VideoAddCoverActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoAddCoverActivityMembersInjector implements MembersInjector<VideoAddCoverActivity> {
  private final Provider<CoverPresenter> provider;

  public VideoAddCoverActivityMembersInjector(Provider<CoverPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<VideoAddCoverActivity> create(
      Provider<CoverPresenter> provider) {
    return new VideoAddCoverActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(VideoAddCoverActivity instance) {
    if (instance == null) {
      // Thrown before any presenter is requested from the provider.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
