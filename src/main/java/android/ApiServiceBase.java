package android;

import android.content.Context;

/**
 * Base for API wrappers. It creates a Retrofit proxy of type T for one service id and snapshots
 * device and app identifiers at construction.
 */
public class ApiServiceBase<T> {
    private static final String TAG = "dc";
    private ServiceClient serviceHolder;
    protected Context context;
    protected T api;
    protected String versionCode;
    protected String channelCode;
    protected String buildCode;
    protected String packageName;
    protected String networkType;
    protected String deviceId;
    protected String subscriberId;
    protected String networkOperatorName;
    protected String macAddress;
    protected String brand;
    protected String model;
    protected String sdkVersion;
    protected String udid;
    protected String signatureHash;

    public ApiServiceBase(Context context, Class<T> clazz, int service) {
        // Holding the application context keeps a passed-in Activity from being retained.
        this.context = context.getApplicationContext();
        // Clients are shared per service id, so wrappers for the same service reuse one Retrofit.
        this.serviceHolder = ServiceClient.getInstance(this.context, service);
        this.api = serviceHolder.getRetrofit().create(clazz);
        // Each value is read once. Later changes, such as a network switch, do not update these
        // fields.
        final DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        this.versionCode = deviceInfo.getVersionCode();
        this.channelCode = deviceInfo.getChannelCode();
        this.buildCode = deviceInfo.getBuildCode();
        this.packageName = deviceInfo.getPackageName();
        this.networkType = deviceInfo.getNetworkType2();
        this.deviceId = deviceInfo.getDeviceId();
        this.subscriberId = deviceInfo.getSubscriberId();
        this.networkOperatorName = deviceInfo.getNetworkOperatorName2();
        this.macAddress = deviceInfo.getMacAddress();
        this.brand = deviceInfo.getBrand();
        this.model = deviceInfo.getModel();
        this.sdkVersion = deviceInfo.getSdkVersion();
        this.udid = deviceInfo.getUdid(this.context);
        this.signatureHash = deviceInfo.getSignatureHash();
    }

    /**
     * These getters read keys "o", "P" and "Y" from store "u", defaulting to an empty string. Keys
     * are case-sensitive.
     */
    protected String getPrefO() {
        return (String) PreferenceUtils.getPreference(context, "u", "o", "");
    }

    protected String getPrefP() {
        return (String) PreferenceUtils.getPreference(context, "u", "P", "");
    }

    protected String getPrefY() {
        return (String) PreferenceUtils.getPreference(context, "u", "Y", "");
    }

}
