/*
 * Builds BannerPresenter instances for Dagger. Each get call creates a fresh presenter with its
 * no-argument constructor and runs the stored members injector on it before returning it. Every
 * call therefore yields a separate, injected presenter rather than a shared one.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BannerPresenterFactory implements Factory {

    private final MembersInjector<BannerPresenter> membersInjector;

    public BannerPresenterFactory(MembersInjector<BannerPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BannerPresenter> create(MembersInjector<BannerPresenter> membersInjector) {
        return new BannerPresenterFactory(membersInjector);
    }

    public BannerPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new BannerPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
