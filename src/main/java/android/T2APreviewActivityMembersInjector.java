/*
 * Fills a T2APreviewActivity's presenter from a TopicPresenter provider through
 * BaseActivityMembersInjector.injectMembers, then sets its previewFragment from a
 * T2APreviewFragment provider. Both providers are held from construction, and each injection calls
 * get() once on each of them.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.T2APreviewActivity;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class T2APreviewActivityMembersInjector implements MembersInjector<T2APreviewActivity> {
  private final Provider<TopicPresenter> provider;

  private final Provider<T2APreviewFragment> fragmentProvider;

  public T2APreviewActivityMembersInjector(
      Provider<TopicPresenter> provider, Provider<T2APreviewFragment> fragmentProvider) {
    // Both asserts apply only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<T2APreviewActivity> create(
      Provider<TopicPresenter> provider, Provider<T2APreviewFragment> fragmentProvider) {
    return new T2APreviewActivityMembersInjector(provider, fragmentProvider);
  }

  @Override
  public void injectMembers(T2APreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
    // Set after the presenter, with the value coming from a single get() on its own provider.
    instance.previewFragment = fragmentProvider.get();
  }

}
