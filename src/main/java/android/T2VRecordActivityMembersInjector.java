/*
 * Injects a T2VRecordActivity's presenter from a Provider of Presenter, delegating to
 * BaseActivityMembersInjector.injectMembers once the activity is known to be non-null.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.T2VRecordActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class T2VRecordActivityMembersInjector implements MembersInjector<T2VRecordActivity> {
  private final Provider<Presenter> provider;

  public T2VRecordActivityMembersInjector(Provider<Presenter> provider) {
    // Enforced only with assertions enabled at runtime.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<T2VRecordActivity> create(Provider<Presenter> provider) {
    return new T2VRecordActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(T2VRecordActivity instance) {
    if (instance == null) {
      // Raised before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
