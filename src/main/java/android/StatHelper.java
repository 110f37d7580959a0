/*
 * Static wrapper over the TcStatInterface statistics library. init must run first: it keeps the
 * application context, sets up the library and its upload policy, and then sets initialized. Until
 * that happens, every trackEvent returns at once. The shorter trackEvent overloads fill the
 * missing arguments with null and false and end in the five-argument form, which builds the event
 * map.
 */
package android;

import android.content.Context;
import android.os.Build;

import com.tamic.statinterface.stats.core.TcStatInterface;

import java.util.HashMap;

/**
 * 统计
 */
public class StatHelper {
    private static Context appContext;
    private static boolean initialized = false;

    public static void init(Context mContext, String productId) {
        appContext = mContext.getApplicationContext();

        //初始化配置
        TcStatInterface.initialize(mContext, 10001, productId, "stat_id.json");
        TcStatInterface.setUploadPolicy(TcStatInterface.UploadPolicy.UPLOAD_POLICY_INTERVA, 3);
        TcStatInterface.setUrl("");

        initialized = true;
    }

    public static void trackEvent(String eventId) {
        if (!initialized) return;

        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, String content1) {
        if (!initialized) return;

        trackEvent(eventId, content1, null);
    }

    public static void trackEvent(String eventId, String content1, String content2) {
        if (!initialized) return;

        trackEvent(eventId, content1, content2, null);
    }

    public static void trackEvent(String eventId, String content1, String content2, String content3) {
        if (!initialized) return;

        trackEvent(eventId, content1, content2, content3,false);
    }

    public static void trackEvent(String eventId, String content1, String content2, String content3,boolean showDeviceInfo) {
        if (!initialized) return;

        // Null contents are left out of the map, so trackEvent("10000", "a") sends {k1=a}. Any
        // error from the library is caught and dropped, so tracking never interrupts the caller.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            if (content1 != null) {
                hashMap.put("k1", content1);
            }
            if (content2 != null) {
                hashMap.put("k2", content2);
            }
            if (content3 != null) {
                hashMap.put("k3", content3);
            }
            if(showDeviceInfo){
                hashMap.put("deviceInfo",getDeviceInfo());
            }
            TcStatInterface.onEvent(eventId, hashMap);
        } catch (Throwable e) {
        }

    }

    /**
     * Joins brand, model and SDK level number with underscores.
     */
    private static String getDeviceInfo() {
        return Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
    }

}
