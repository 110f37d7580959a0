/*
 * Gives Dagger a new SearchPresenter on each get call. It calls the no-argument constructor, then
 * has the members injector set the presenter's injected fields before returning it.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchPresenterFactory implements Factory {

    private final MembersInjector<SearchPresenter> membersInjector;

    public SearchPresenterFactory(MembersInjector<SearchPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector) {
        return new SearchPresenterFactory(membersInjector);
    }

    public SearchPresenter newInstance() {
        // Injection runs on the finished object, so the constructor cannot use the injected
        // sources.
        return MembersInjectors.injectMembers(membersInjector, new SearchPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
