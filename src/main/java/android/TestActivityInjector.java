/*
 * Injects TestActivity's members by delegating to BaseActivityMembersInjector with the presenter
 * provider. A null activity is rejected with NullPointerException, while the constructor's assert
 * on the provider runs only when Java assertions are enabled.
 */
package android;

import com.brivinex.beauty.TestActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestActivityInjector implements MembersInjector<TestActivity> {
  private final Provider<Presenter> presenterProvider;
  
  public TestActivityInjector(Provider<Presenter> paramProvider) {
    assert paramProvider != null;
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<TestActivity> create(Provider<Presenter> paramProvider) {
    return new TestActivityInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(TestActivity paramTestActivity) {
    if (paramTestActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    BaseActivityMembersInjector.injectMembers(paramTestActivity, this.presenterProvider);
  }
}
