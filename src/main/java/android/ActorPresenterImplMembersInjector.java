package android;

public final class ActorPresenterImplMembersInjector implements bbo<ActorPresenterImpl> {

    private final beo<ActorRepository> repositoryProvider;

    public ActorPresenterImplMembersInjector(beo<ActorRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static bbo<ActorPresenterImpl> create(beo<ActorRepository> repositoryProvider) {
        return new ActorPresenterImplMembersInjector(repositoryProvider);
    }

    @Override
    public void O000000o(ActorPresenterImpl instance) {
        // A null instance is rejected with a NullPointerException. Otherwise repository gets a
        // fresh value from the provider on every call.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.O00000Oo();
    }
}
