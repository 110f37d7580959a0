/*
 * Dagger members injector that sets a BaseFragment's presenter field from a Provider. The static
 * injectFragment lets other injectors, such as VideoEditFragmentInjector, reuse the same
 * assignment.
 */
package android;

import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
    private Provider<T> provider;

    /**
     * Leaves provider null, so injectMembers on an instance built this way fails when it calls
     * provider.get.
     */
    public BaseFragmentInjector() {
    }

    public BaseFragmentInjector(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Calls provider.get once per injection, so each fragment gets whatever the provider returns
     * at that moment.
     */
    public static <T extends BasePresenter> void injectFragment(BaseFragment<T> baseFragment, Provider<T> provider) {
        baseFragment.presenter = provider.get();
    }

    @Override
    public void injectMembers(BaseFragment<T> baseFragment) {
        if (baseFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseFragment.presenter = this.provider.get();
    }

}
