/*
 * Dagger factory for T2APreviewFragment. Each get builds a new fragment and runs the supplied
 * members injector on it before returning it.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class T2APreviewFragmentFactory implements Factory {
  /**
   * Always true, so the constructor's null check never runs.
   */
  private static final boolean assertionsDisabled = true;

  private final MembersInjector<T2APreviewFragment> membersInjector;

  public T2APreviewFragmentFactory(MembersInjector<T2APreviewFragment> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public static Factory<T2APreviewFragment> create(MembersInjector<T2APreviewFragment> membersInjector) {
    return new T2APreviewFragmentFactory(membersInjector);
  }

  public T2APreviewFragment createInstance() {
    // Every call returns a new instance.
    return MembersInjectors.injectMembers(membersInjector, new T2APreviewFragment());
  }
}
