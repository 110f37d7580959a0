/*
 * Injects a T2ARecordActivity's presenter from a Provider of Presenter, handing the assignment to
 * BaseActivityMembersInjector.injectMembers after a null check.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.T2ARecordActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class T2ARecordActivityMembersInjector implements MembersInjector<T2ARecordActivity> {
  private final Provider<Presenter> provider;

  public T2ARecordActivityMembersInjector(Provider<Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<T2ARecordActivity> create(Provider<Presenter> provider) {
    return new T2ARecordActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(T2ARecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from one get() on the stored provider per call.
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
