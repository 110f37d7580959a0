/*
 * Builds ReportPresenter objects for Dagger. Each get call constructs a new presenter from the
 * Context the provider gives at that moment, then runs the members injector on it to fill its
 * injected fields.
 */
package android;

import android.content.Context;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportPresenterFactory implements Factory {

    private final MembersInjector<ReportPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    /**
     * The null checks are Java assertions, so they run only when assertions are enabled.
     */
    public ReportPresenterFactory(MembersInjector<ReportPresenter> membersInjector, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ReportPresenter> create(MembersInjector<ReportPresenter> membersInjector, Provider<Context> contextProvider) {
        return new ReportPresenterFactory(membersInjector, contextProvider);
    }

    public ReportPresenter newInstance() {
        // Construction comes first and field injection second, so the fields are set on the
        // already-built instance, which is then returned.
        return MembersInjectors.injectMembers(membersInjector, new ReportPresenter(contextProvider.get()));
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
