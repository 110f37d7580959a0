/*
 * Sets CoverPresenter's one injected field: injectMembers asks the provider for a PageSource once
 * per presenter and assigns it to pageSource directly. This works because the field has package
 * access within this package.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CoverPresenterMembersInjector implements MembersInjector<CoverPresenter> {

    private final Provider<PageSource> pageSourceProvider;

    public CoverPresenterMembersInjector(Provider<PageSource> pageSourceProvider) {
        assert pageSourceProvider != null;
        this.pageSourceProvider = pageSourceProvider;
    }

    public static MembersInjector<CoverPresenter> create(Provider<PageSource> pageSourceProvider) {
        return new CoverPresenterMembersInjector(pageSourceProvider);
    }

    @Override
    public void injectMembers(CoverPresenter instance) {
        // A null presenter is rejected before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pageSource = pageSourceProvider.get();
    }
}
