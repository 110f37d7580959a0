/*
 * A single instance, created on the first getInstance call, serves the telephony lookups through
 * its stored context. getDeviceTag and getNetworkInfo are static and need no instance. Any
 * exception in a lookup, such as a missing service or permission, is caught and replaced by a
 * fallback value.
 */
package android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device details for the payment statistics record; each value falls back to "" when the
 * service or the permission is missing.
 */
public class DeviceHelper {
    @SuppressLint("StaticFieldLeak")
    private static DeviceHelper instance;

    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context counts; later ones are ignored. The application
            // context is kept rather than an activity, so the static instance does not hold an
            // activity. With a null context every telephony lookup catches the resulting exception
            // and returns "".
            instance = new DeviceHelper(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public static String getDeviceTag(Context context) {
        return Build.DEVICE;
    }

    public static NetworkType getNetworkInfo(Context context) {
        // Stays "none" unless an active network is connected. In that case it becomes that
        // network's type name, such as "WIFI" or "MOBILE".
        String typeName = "none";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                typeName = info.getTypeName();
            }
        } catch (Exception e) {
            // no service or no permission: "none"
        }
        return new NetworkType(typeName);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getSubscriberId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The subscriber id and device id joined by "|", with 15 zeros for a missing device id.
     */
    public String getClientId() {
        String deviceId = getDeviceId();
        // For example, an unavailable subscriber id with a device id of "" yields
        // "|000000000000000"; when both are present the result is the subscriber id, "|", then the
        // device id.
        return getSubscriberId() + "|" + (TextUtils.isEmpty(deviceId) ? "000000000000000" : deviceId);
    }

    /**
     * Holds the connection type name that getNetworkInfo found, or "none".
     */
    public static class NetworkType {
        public final String typeName;

        NetworkType(String typeName) {
            this.typeName = typeName;
        }
    }
}
