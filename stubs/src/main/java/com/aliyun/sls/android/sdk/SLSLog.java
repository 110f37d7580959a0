// Stand-in for the Aliyun SLS Android SDK (not served here): the SDK's debug log switch; debug
// lines go to logcat once enableLog has been called.
package com.aliyun.sls.android.sdk;

import android.util.Log;

public class SLSLog {
    private static final String TAG = "SLS-Android-SDK";
    private static boolean enableLog = false;

    public static void enableLog() {
        enableLog = true;
    }

    public static void logDebug(String msg) {
        if (enableLog) {
            Log.d(TAG, msg);
        }
    }
}
