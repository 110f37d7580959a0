/*
 * Injection step for an ActorActivity. create builds an injector around the provider.
 * injectMembers throws NullPointerException for a null activity before handing the activity and
 * the stored provider to BaseActivityMembersInjector.injectMembers.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.ActorActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of an ActorActivity from an ActorPresenterImpl provider, and sets nothing else.
 */
public final class ActorActivityMembersInjector implements MembersInjector<ActorActivity> {
  private final Provider<ActorPresenterImpl> provider;

  public ActorActivityMembersInjector(Provider<ActorPresenterImpl> provider) {
    // This check runs only when Java assertions are enabled, so otherwise a null provider may be
    // stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ActorActivity> create(Provider<ActorPresenterImpl> provider) {
    return new ActorActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ActorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
