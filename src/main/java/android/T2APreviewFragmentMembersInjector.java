/*
 * Dagger members injector that hands a T2APreviewFragment and its TopicPresenter provider to
 * BaseFragmentInjector.injectFragment.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class T2APreviewFragmentMembersInjector implements MembersInjector<T2APreviewFragment> {
  /**
   * Always true, so the constructor's null check on the provider never runs.
   */
  private static final boolean assertionsDisabled = true;

  private final Provider<TopicPresenter> presenterProvider;

  public T2APreviewFragmentMembersInjector(Provider<TopicPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<T2APreviewFragment> create(Provider<TopicPresenter> presenterProvider) {
    return new T2APreviewFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(T2APreviewFragment instance) {
    // The fragment instance is checked even though the provider is not.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectFragment(instance, presenterProvider);
  }
}
