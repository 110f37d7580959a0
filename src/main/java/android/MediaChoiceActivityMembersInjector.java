/*
 * Injects a MediaChoiceActivity's presenter from a Provider of MusicInfoPresenter, via
 * BaseActivityMembersInjector.injectMembers once the activity is checked for null.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.MediaChoiceActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaChoiceActivityMembersInjector implements MembersInjector<MediaChoiceActivity> {
  private final Provider<MusicInfoPresenter> provider;

  public MediaChoiceActivityMembersInjector(Provider<MusicInfoPresenter> provider) {
    // Only evaluated with assertions enabled, so a null provider may be stored without error.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MediaChoiceActivity> create(Provider<MusicInfoPresenter> provider) {
    return new MediaChoiceActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(MediaChoiceActivity instance) {
    // Thrown before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
