/*
 * Checks whether a package is installed and starts activities, turning failures into false instead
 * of exceptions.
 */
package android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package details; only whether the call throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Starts the activity; false when it could not be started.
     */
    public static boolean tryStartActivity(Context context, Intent intent) {
        try {
            // Any exception, such as no activity matching the intent, gives false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
