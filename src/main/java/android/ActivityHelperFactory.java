package android;

import android.app.Activity;

/**
 * Each call to newInstance creates a fresh AlbumLoader, reading the Activity from the provider
 * anew, so nothing is cached.
 */
public final class ActivityHelperFactory implements bbq {

    private final beo<Activity> activityProvider;

    public ActivityHelperFactory(beo<Activity> activityProvider) {
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static bbq<AlbumLoader> create(beo<Activity> activityProvider) {
        return new ActivityHelperFactory(activityProvider);
    }

    public AlbumLoader newInstance() {
        return new AlbumLoader(activityProvider.O00000Oo());
    }

    @Override
    public Object O00000Oo() {
        return newInstance();
    }
}
