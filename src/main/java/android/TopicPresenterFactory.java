/*
 * Gives Dagger a new TopicPresenter on each get call. It calls the no-argument constructor, then
 * has the members injector set the presenter's injected fields before returning it.
 */
package android;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TopicPresenterFactory implements Factory {

    private final MembersInjector<TopicPresenter> membersInjector;

    public TopicPresenterFactory(MembersInjector<TopicPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<TopicPresenter> create(MembersInjector<TopicPresenter> membersInjector) {
        return new TopicPresenterFactory(membersInjector);
    }

    public TopicPresenter newInstance() {
        // Injection runs on the finished object, so the constructor cannot use the injected
        // source.
        return MembersInjectors.injectMembers(membersInjector, new TopicPresenter());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
