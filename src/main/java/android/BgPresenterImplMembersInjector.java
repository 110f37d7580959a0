/*
 * Fills BgPresenterImpl's repository field with the ItemSource its provider returns, one get per
 * injected object; passing null throws NullPointerException instead of injecting nothing.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BgPresenterImplMembersInjector implements MembersInjector<BgPresenterImpl> {

    private final Provider<ItemSource> repositoryProvider;

    public BgPresenterImplMembersInjector(Provider<ItemSource> repositoryProvider) {
        // The assert only checks when assertions are enabled; otherwise a null provider fails at
        // the first injection.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<BgPresenterImpl> create(Provider<ItemSource> repositoryProvider) {
        return new BgPresenterImplMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(BgPresenterImpl instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
