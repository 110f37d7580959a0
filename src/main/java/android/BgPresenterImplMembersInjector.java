package android;

public final class BgPresenterImplMembersInjector implements bbo<BgPresenterImpl> {

    private final beo<ItemSource> repositoryProvider;

    public BgPresenterImplMembersInjector(beo<ItemSource> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static bbo<BgPresenterImpl> create(beo<ItemSource> repositoryProvider) {
        return new BgPresenterImplMembersInjector(repositoryProvider);
    }

    @Override
    public void O000000o(BgPresenterImpl instance) {
        // A null instance is rejected with a NullPointerException. Otherwise repository gets a
        // fresh value from the provider on every call.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.O00000Oo();
    }
}
