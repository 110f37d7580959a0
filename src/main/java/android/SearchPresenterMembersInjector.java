/*
 * Fills a SearchPresenter's two injected fields from the providers given at creation: fontSource
 * first, then valueSource, each from its own get call on every injection. A null presenter is
 * refused with a NullPointerException before any provider is asked.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {

    private final Provider<FileSource> fontSourceProvider;

    private final Provider<ValueSource> valueSourceProvider;

    public SearchPresenterMembersInjector(Provider<FileSource> fontSourceProvider, Provider<ValueSource> valueSourceProvider) {
        assert fontSourceProvider != null;
        this.fontSourceProvider = fontSourceProvider;
        assert valueSourceProvider != null;
        this.valueSourceProvider = valueSourceProvider;
    }

    public static MembersInjector<SearchPresenter> create(Provider<FileSource> fontSourceProvider, Provider<ValueSource> valueSourceProvider) {
        return new SearchPresenterMembersInjector(fontSourceProvider, valueSourceProvider);
    }

    @Override
    public void injectMembers(SearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each get returns a new or a shared object depends on how the provider is bound.
        instance.fontSource = fontSourceProvider.get();
        instance.valueSource = valueSourceProvider.get();
    }
}
