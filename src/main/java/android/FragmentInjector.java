/*
 * Declares the fragment-scoped component, built on AppComponent and FragmentModule, whose one
 * method fills a T2APreviewFragment.
 */
package android;

import com.brivinex.beauty.di.scope.FragmentScope;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = AppComponent.class,
  modules = FragmentModule.class
)
public interface FragmentInjector {
  void injectT2APreviewFragment(T2APreviewFragment t2AFragment);
}
