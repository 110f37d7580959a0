/*
 * Supplies AlbumLoader objects for dependency injection: get delegates to newInstance, which takes
 * an Activity from the held provider and passes it to the AlbumLoader constructor.
 */
package android;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityHelperFactory implements Factory {

    private final Provider<Activity> activityProvider;

    public ActivityHelperFactory(Provider<Activity> activityProvider) {
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<AlbumLoader> create(Provider<Activity> activityProvider) {
        return new ActivityHelperFactory(activityProvider);
    }

    public AlbumLoader newInstance() {
        // The provider is asked again on every call, so each call yields a new loader.
        return new AlbumLoader(activityProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
