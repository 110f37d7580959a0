/*
 * Dagger factory for the fragment. Each get builds a new PreviewFrament and runs the supplied
 * members injector on it before returning it.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.PreviewFrament;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PreviewFragmentFactory implements Factory {
  /**
   * Always true, so the null check in the constructor never runs.
   */
  private static final boolean assertionsDisabled = true;

  private final MembersInjector<PreviewFrament> membersInjector;

  public PreviewFragmentFactory(MembersInjector<PreviewFrament> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public static Factory<PreviewFrament> create(MembersInjector<PreviewFrament> membersInjector) {
    return new PreviewFragmentFactory(membersInjector);
  }

  public PreviewFrament createInstance() {
    // Every call returns a new instance, not a shared one.
    return MembersInjectors.injectMembers(membersInjector, new PreviewFrament());
  }
}
