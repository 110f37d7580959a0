/*
 * Sets ActorPresenterImpl's repository field from a provider, as the kind of injector
 * ActorPresenterImplFactory applies right after construction; a null instance fails at once with
 * NullPointerException.
 */
package android;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActorPresenterImplMembersInjector implements MembersInjector<ActorPresenterImpl> {

    private final Provider<ActorRepository> repositoryProvider;

    public ActorPresenterImplMembersInjector(Provider<ActorRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ActorPresenterImpl> create(Provider<ActorRepository> repositoryProvider) {
        return new ActorPresenterImplMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(ActorPresenterImpl instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injected presenter; whether presenters share one
        // repository is up to the provider.
        instance.repository = repositoryProvider.get();
    }
}
