/*
 * Gives one shared place to get device and app identifiers. These cover the SDK level, version
 * code and name, package name and signing-certificate hash, plus channel and build codes parsed
 * from the installed APK. They also cover telephony IDs, network type, the Wi-Fi MAC and a lasting
 * per-app UDID. The singleton keeps the application context from the first getInstance call, and
 * the instance methods read it. getUdid reads the UDID from a file under /sdcard; when none can be
 * read, generateUdid builds one and the result is written back. Most getters turn failures into an
 * empty string, null or a fixed code instead of throwing.
 */
package android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceInfo {
    private static final String TAG = "dg";
    public String cachedValue = null;
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceInfo instance = null;
    private Context context = null;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * The context passed on later calls is ignored; the first caller's application context is kept
     * for the life of the process.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    // Keeping the application context rather than the caller's own context avoids
                    // a static field holding an Activity.
                    instance = new DeviceInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            // FLAG_DEBUGGABLE is set for debuggable builds; any exception while reading the flags
            // yields false.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
        }
        return debuggable;
    }

    public String getSdkVersion() {
        String version = "" + Build.VERSION.SDK_INT;
        if (version == null) {
            version = "";
        }

        return version;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, two digits per byte; returns an empty string if
     * hashing fails.
     */
    public String md5(String string) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(string.getBytes("UTF-8"));
            byte[] bs = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255 before formatting.
                int v = (bs[i]) & 0xFF;
                // Values 0 to 15 get a leading zero so each byte yields two characters, e.g. 0x0A
                // becomes "0a" rather than "a".
                if (v <= 0xF)
                    hexString.append("0").append(Integer.toHexString(v));
                else {
                    hexString.append(Integer.toHexString(v));
                }
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getVersionCode() {
        String version = "";
        try {
            // Any lookup failure leaves the empty string in place.
            version = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (version == null) {
                version = "";
            }
        } catch (Exception e) {
        }
        return version;
    }

    public synchronized String getUdid(Context context) {
        // Reads and writes through the context argument, not the stored one; synchronized so two
        // callers on this instance do not both generate and write different IDs.
        String udid = readUdidFile(context);

        // readUdidFile returns null when the file is missing, unreadable or empty, and only then
        // is a new ID generated and saved.
        if (udid == null) {
            udid = generateUdid();
            writeUdidFile(context, udid);
        }

        return udid;
    }

    public void setDeviceIdOverride(String deviceId) {
        this.deviceIdOverride = deviceId;
    }


    public String getSignatureHash() {
        try {
            // Only the first signing certificate is hashed, as URL-safe Base64 MD5; only
            // NameNotFoundException is turned into an empty string, and other exceptions
            // propagate.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytesSign = packageInfo.signatures[0].toByteArray();
            return Md5Utils.md5Base64(bytesSign);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getVersionName() {
        String version = "";
        try {
            // Uses getPackageName(), which maps a null package name to an empty string.
            version = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version == null) {
                version = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    private String packageNameOverride = null;

    public void setPackageNameOverride(String packageName) {
        this.packageNameOverride = packageName;
    }


    public String getChannelCode() {
        String channelCode = "";
        // sourceDir is the path of the installed APK, which ApkUtils reads the channel string
        // from.
        String sourceDir = context.getApplicationInfo().sourceDir;
        File apkFile = new File(sourceDir);

        try {
            channelCode = ApkUtils.getChannelInfo(apkFile);
            // The channel string is split on "_" and its first part kept, e.g. "1234_567" gives
            // "1234". A value with no underscore gives "99999", and any exception, including one
            // from a null result, gives "88888".
            String[] strings = channelCode.split("_");
            if (strings.length < 2) {
                channelCode = "99999";
            } else {
                channelCode = strings[0];
            }
        } catch (Exception e) {
            channelCode = "88888";
            e.printStackTrace();
        }
        return channelCode;
    }

    public String getPackageName() {
        String packageName = context.getPackageName();
        return packageName == null ? "" : packageName;
    }

    public String getBuildCode() {
        String channelCode = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        File apkFile = new File(sourceDir);
        try {
            // Same parse as getChannelCode, but this keeps the second part, e.g. "1234_567" gives
            // "567". The no-underscore case and the failure case both give "00000".
            channelCode = ApkUtils.getChannelInfo(apkFile);
            String[] strings = channelCode.split("_");
            if (strings.length < 2) {
                channelCode = "00000";
            } else {
                channelCode = strings[1];
            }
        } catch (Exception e) {
            channelCode = "00000";
            e.printStackTrace();
        }

        return channelCode;
    }

    private String deviceIdOverride = null;
    public String getDeviceId() {
        String deviceId = null;
        try {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Without a TelephonyManager a fixed placeholder ID is returned instead of null.
            if (tm == null) {
                deviceId = "000000000000000";
            } else {

                try {

                    // Needs the phone-state permission: a SecurityException makes the method
                    // return null, and the platform may also return null when no ID is available.
                    deviceId = tm.getDeviceId();

                } catch (SecurityException e) {

                    e.printStackTrace();

                    return null;
                }
            }

        } catch (Exception e) {

            // The outer catch covers failures of getSystemService and any other exception, which
            // also return null.
            e.printStackTrace();
            return null;
        }
        return deviceId;
    }

    public String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    public String getNetworkOperatorName() {
        String simOperatorName = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        simOperatorName = tm.getNetworkOperatorName();

        if (simOperatorName == null) {
            simOperatorName = "";
        }
        return simOperatorName;
    }

    public String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    public String getSubscriberId() {
        // Returns an empty string when there is no context, no telephony service or the lookup
        // throws; such exceptions are only logged.
        if (context == null)
            return "";
        String subScriberId = "";
        TelephonyManager tm = null;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        } catch (Throwable e) {
            Logger.logInfo(TAG, e.getMessage());
        }
        if (tm != null) {
            try {
                subScriberId = String.valueOf(tm.getSubscriberId());
                if (subScriberId == null) {
                    subScriberId = "";
                }
            } catch (Throwable e) {
                Logger.logInfo(TAG, e.getMessage());
            }

        }
        return subScriberId;
    }

    public String getNetworkType() {
        String networktype = "";

        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo gprs = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        android.net.NetworkInfo wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi takes priority: a connected Wi-Fi gives "wifi". Otherwise a connected mobile link
        // is named by its radio type, and with neither connected the empty string is returned.
        if (wifi == null || NetworkInfo.State.CONNECTED != wifi.getState()) {
            if (gprs != null && NetworkInfo.State.CONNECTED == gprs.getState()) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Radio types with no case here, such as LTE, fall to "other".
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networktype = "1xrtt";

                        break;

                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networktype = "cdma";

                        break;

                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networktype = "edge";

                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networktype = "evdo_0";

                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networktype = "evdo_A";

                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networktype = "gprs";

                        break;

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networktype = "hsdpa";

                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networktype = "hspa";

                        break;

                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networktype = "hsupa";

                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networktype = "umts";

                        break;

                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        networktype = "unknow";

                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networktype = "iden";

                        break;

                    default:
                        networktype = "other";
                        break;
                }
            }
        } else {
            networktype = "wifi";
        }

        return networktype;
    }

    public String getMacAddress() {
        WifiInfo wifi = null;
        WifiManager wifiManager = null;

        try {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        } catch (Throwable e) {
            Logger.logInfo(TAG, e.getMessage());
        }

        // Returns an empty string when the Wi-Fi service or its connection info is unavailable.
        if (wifiManager == null) {
            return "";
        }

        wifi = wifiManager.getConnectionInfo();
        if (wifi == null) {
            return "";
        }
        String mac = wifi.getMacAddress();
        if (mac == null) {
            mac = "";
        }

        return mac;
    }

    public String generateUdid() {
        String udid = null;

        // The telephony ID is hashed only when external storage is not mounted; if storage is
        // mounted or the ID is null, a random UUID is used instead.
        if (!isExternalStorageMounted()) {
            String id = getDeviceId();

            if (id != null) {
                udid = md5(id);
            }
        }

        if (null == udid) {
            UUID uuid = UUID.randomUUID();
            // Removing the dashes leaves 32 hex characters, the same length as the MD5 hex form.
            udid = uuid.toString().replace("-", "");
        }

        return udid;
    }

    public void writeUdidFile(Context context, String udid) {
        try {
            // Overwrites the whole file. Failures are swallowed, with the stack trace printed only
            // when Logger.isDebug() is true, and a failed write leaves getUdid with no file to
            // read next time.
            FileWriter fw = new FileWriter(getUdidFilePath(context));
            fw.append(udid);
            fw.flush();
            fw.close();
        } catch (Exception e) {
            if (Logger.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public String readUdidFile(Context context) {
        String udid = null;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(getUdidFilePath(context)));
            // Only the first line is read; writeUdidFile stores just the ID.
            udid = reader.readLine();
            reader.close();
        } catch (Exception e) {
            if (Logger.isDebug()) {
                e.printStackTrace();
            }
        }

        return udid;
    }

    private static String getUdidFilePath(Context context) {
        // Fixed path in the shared storage root, suffixed with the package name so each app has
        // its own file.
        return "/sdcard/.udid." + context.getPackageName();
    }

    public boolean isExternalStorageMounted() {
        // MEDIA_MOUNTED means the storage is mounted with read and write access.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

}
