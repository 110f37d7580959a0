/*
 * Dagger members injector that hands a PreviewFrament and its Presenter provider to
 * BaseFragmentInjector.injectFragment. The factory applies it right after constructing each
 * fragment.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.PreviewFrament;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreviewFragmentMembersInjector implements MembersInjector<PreviewFrament> {
  /**
   * Always true, so the constructor's null check on the provider never runs.
   */
  private static final boolean assertionsDisabled = true;

  private final Provider<Presenter> presenterProvider;

  public PreviewFragmentMembersInjector(Provider<Presenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewFrament> create(Provider<Presenter> presenterProvider) {
    return new PreviewFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewFrament instance) {
    // The fragment instance is checked even though the provider is not.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectFragment(instance, presenterProvider);
  }
}
