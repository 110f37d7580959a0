// Stand-in for Umeng analytics MobclickAgent (com.umeng.analytics, not served here): there is no
// analytics service, so events and page resume/pause are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, HashMap<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
