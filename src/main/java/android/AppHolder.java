/*
 * Caches the process's Application in a static field, taking it from init or, when init gets null
 * or getApplication finds nothing cached, reading it through reflection on
 * android.app.ActivityThread. Once a value is stored, later init calls leave it unchanged. A
 * failed reflective lookup or a null result ends in a NullPointerException instead of a null
 * return.
 */
package android;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class AppHolder {

    @SuppressLint("StaticFieldLeak")
    private static Application application;

    public static Application getApplication() {
        if (application != null) return application;
        // Until something is cached, this lookup runs on each call; init then stores the found
        // value so later calls return it directly.
        Application app = findApplication();
        init(app);
        return app;
    }

    public static void init(final Application app) {
        if (application == null) {
            if (app == null) {
                application = findApplication();
            } else {
                application = app;
            }
        }
    }

    private static Application findApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                // A thread that has no Application yet is reported the same way as a reflection
                // failure.
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }
}
