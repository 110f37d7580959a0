/*
 * Dagger module for one fragment. It supplies the fragment's host activity and binds TopicLoader
 * as the ProcessingSource.
 */
package android;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brivinex.beauty.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
  private Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }

  @FragmentScope
  @Provides
  Activity provideActivity() {
    // Returns null while the fragment is detached, and the generated factory rejects that with a
    // NullPointerException.
    return fragment.getActivity();
  }

  @FragmentScope
  @Provides
  ProcessingSource provideProcessingSource(TopicLoader processingLoader) {
    return processingLoader;
  }
}
