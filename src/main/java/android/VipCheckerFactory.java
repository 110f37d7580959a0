/*
 * Dagger Factory for VipChecker. get() delegates to newInstance, which builds a new checker and
 * applies the stored MembersInjector so that its apiService is set.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VipCheckerFactory implements Factory {
  private static final boolean $assertionsOff;
  private final MembersInjector<VipChecker> membersInjector;

  static {
    $assertionsOff = true;
  }

  public VipCheckerFactory(MembersInjector<VipChecker> membersInjector2) {
    if (!$assertionsOff && membersInjector2 == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector2;
  }

  public static Factory<VipChecker> create(MembersInjector<VipChecker> membersInjector2) {
    return new VipCheckerFactory(membersInjector2);
  }

  /**
   * Each call returns a distinct object, because no instance is cached here.
   */
  public VipChecker newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new VipChecker());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
