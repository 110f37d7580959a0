/*
 * Builds a typed Retrofit API proxy for one numbered service and keeps device and app details for
 * subclasses to send with requests. The constructor gets the shared client for that service from
 * ServiceClient and creates the proxy from the given interface. It then copies each DeviceInfo
 * value into a protected field once, so later changes on the device are not seen.
 */
package android;

import android.content.Context;

public class ApiServiceBase<T> {
    private static final String TAG = "dc";
    private ServiceClient serviceHolder;
    protected Context context;
    protected T service;
    protected String versionCode;
    protected String channelId;
    protected String fromId;
    protected String packageName;
    protected String network;
    protected String imei;
    protected String imsi;
    protected String carrierId;
    protected String macAddress;
    protected String brand;
    protected String model;
    protected String asdk;
    protected String uuid;
    protected String sign;

    public ApiServiceBase(Context context, Class<T> clazz, int service) {
        // Holds the application context instead of the caller's, so a passed-in Activity is not
        // kept alive.
        this.context = context.getApplicationContext();
        this.serviceHolder = ServiceClient.getInstance(this.context, service);
        // clazz must be an interface, since Retrofit's create rejects other types.
        this.service = serviceHolder.getRetrofit().create(clazz);
        final DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        this.versionCode = deviceInfo.getVersionCode();
        this.channelId = deviceInfo.getChannelCode();
        this.fromId = deviceInfo.getBuildCode();
        this.packageName = deviceInfo.getPackageName();
        this.network = deviceInfo.getNetworkType();
        this.imei = deviceInfo.getDeviceId();
        this.imsi = deviceInfo.getSubscriberId();
        this.carrierId = deviceInfo.getNetworkOperatorName();
        this.macAddress = deviceInfo.getMacAddress();
        this.brand = deviceInfo.getBrand();
        this.model = deviceInfo.getModel();
        this.asdk = deviceInfo.getSdkVersion();
        this.uuid = deviceInfo.getUdid(this.context);
        this.sign = deviceInfo.getSignatureHash();
    }

    /**
     * Reads key "o" from preference store "u" on every call and returns "" when nothing is stored;
     * getPlatform and getToken do the same for keys "P" and "Y".
     */
    protected String getOpenId() {
        return (String) PreferenceUtils.getPreference(context, "u", "o", "");
    }

    protected String getPlatform() {
        return (String) PreferenceUtils.getPreference(context, "u", "P", "");
    }

    protected String getToken() {
        return (String) PreferenceUtils.getPreference(context, "u", "Y", "");
    }

}
