/*
 * Dagger Factory that yields a new MmEffectLoader on every get(). It first constructs the loader
 * and then lets the stored MembersInjector fill its apiService field.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MmEffectLoaderFactory implements Factory {
  private static final boolean $assertionsOff;
  private final MembersInjector<MmEffectLoader> membersInjector;

  static {
    // This flag is true, so the constructor's null check is turned off and whatever injector is
    // passed, even null, is kept.
    $assertionsOff = true;
  }

  public MmEffectLoaderFactory(MembersInjector<MmEffectLoader> membersInjector2) {
    if (!$assertionsOff && membersInjector2 == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector2;
  }

  public static Factory<MmEffectLoader> create(MembersInjector<MmEffectLoader> membersInjector2) {
    return new MmEffectLoaderFactory(membersInjector2);
  }

  public MmEffectLoader newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new MmEffectLoader());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
