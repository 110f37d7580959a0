/*
 * Injection step for an AccountAcitivity. create wraps a provider in a new injector. injectMembers
 * throws NullPointerException for a null activity, then passes the activity and the stored
 * provider to BaseActivityMembersInjector.injectMembers.
 */
package android;

import com.brivinex.beauty.mvp.ui.activities.AccountAcitivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter of an AccountAcitivity from a Presenter provider, and sets nothing else.
 */
public final class AccountActivityMembersInjector implements MembersInjector<AccountAcitivity> {
  private final Provider<Presenter> provider;

  public AccountActivityMembersInjector(Provider<Presenter> provider) {
    // This check runs only when Java assertions are enabled, so otherwise a null provider is
    // accepted here.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AccountAcitivity> create(Provider<Presenter> provider) {
    return new AccountActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(AccountAcitivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectMembers(instance, provider);
  }

}
