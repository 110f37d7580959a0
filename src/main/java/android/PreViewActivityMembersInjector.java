/*
 * Fills three fields of a PreViewActivity. The presenter comes from a SearchPresenter provider and
 * is set through the shared BaseActivityMembersInjector.injectMembers. The previewFragment and
 * videoEditFragment fields come from their own providers. The create factory and the constructor
 * take the three providers in the same order.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.PreViewActivity;
import com.brivinex.beauty.mvp.ui.fragments.PreviewFrament;
import com.brivinex.beauty.mvp.ui.fragments.VideoEditFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreViewActivityMembersInjector implements MembersInjector<PreViewActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<PreviewFrament> previewFragmentProvider;

  private final Provider<VideoEditFragment> videoEditFragmentProvider;

  public PreViewActivityMembersInjector(
      Provider<SearchPresenter> presenterProvider,
      Provider<PreviewFrament> previewFragmentProvider,
      Provider<VideoEditFragment> videoEditFragmentProvider) {
    // Each assert is checked only when assertions are enabled; with them off, any of the three
    // providers may be null here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert previewFragmentProvider != null;
    this.previewFragmentProvider = previewFragmentProvider;
    assert videoEditFragmentProvider != null;
    this.videoEditFragmentProvider = videoEditFragmentProvider;
  }

  public static MembersInjector<PreViewActivity> create(
      Provider<SearchPresenter> presenterProvider,
      Provider<PreviewFrament> previewFragmentProvider,
      Provider<VideoEditFragment> videoEditFragmentProvider) {
    return new PreViewActivityMembersInjector(
        presenterProvider, previewFragmentProvider, videoEditFragmentProvider);
  }

  @Override
  public void injectMembers(PreViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the two fragments, each from one get() on its own provider.
    BaseActivityMembersInjector.injectMembers(instance, presenterProvider);
    // The fields are assigned directly, so they must stay accessible from this package.
    instance.previewFragment = previewFragmentProvider.get();
    instance.videoEditFragment = videoEditFragmentProvider.get();
  }

}
