/*
 * Wraps BeautyApi so that callers can request each endpoint without passing device details
 * themselves. The constructor reads every device field once from DeviceInfo and keeps it for the
 * object's lifetime. Each request method then passes those cached values, in BeautyApi's parameter
 * order, to the matching endpoint. For the three endpoints that need a session, openid, token and
 * platform are read fresh from preferences on every call, so a login or logout takes effect
 * without rebuilding the manager.
 */
package android;

import android.util.Log;

import com.brivinex.beauty.app.APPApplication;
import com.google.gson.JsonObject;
import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class Text2VideoManager {
    /**
     * Set only when the constructor gets publicOrPrivate equal to 1. Otherwise it stays null and
     * every request method here throws NullPointerException.
     */
    private BeautyApi beautyApi;
    ApiClient apiClient;
    private String channelId;
    private String fromId;
    private String versionCode;
    private String packageName;
    private String network;
    private String imei;
    private String imsi;
    private String carrierId;
    private String macAddress;
    private String brand;
    private String model;
    private String asdk;
    private String uuid;
    private String deviceKey;


    public Text2VideoManager(ApiClient apiClient,int publicOrPrivate) {
        this.apiClient = apiClient;
        if(publicOrPrivate == 1){
            beautyApi = apiClient.getApiService();
        }

        // Device values are captured once here. A request sent after the connection changes still
        // reports the network type that was current at construction.
        DeviceInfo param = DeviceInfo.getInstance(APPApplication.getAppContext());

        channelId = param.getChannelCode();
        fromId = param.getBuildCode();
        AppLog.info("text2video----","channel = "+channelId+"_"+fromId);

        versionCode = param.getVersionCode();
        packageName = param.getPackageName();
        network = param.getNetworkType();
        imei = param.getDeviceId();
        imsi = param.getSubscriberId();
        carrierId = param.getNetworkOperatorName();
        macAddress = param.getMacAddress();
        brand = param.getBrand();
        model = param.getModel();
        asdk = param.getSdkVersion();

        deviceKey = param.getSignatureHash();

        // Only null triggers generation; a stored empty value is used as it is.
        uuid = param.readUdidFile(APPApplication.getAppContext());

        // generate and persist a uuid when none is stored yet
        if (uuid == null) {
            uuid = param.generateUdid();
            // The uuid is written back so that later instances and later launches read the same
            // identifier instead of generating a new one.
            param.writeUdidFile(APPApplication.getAppContext(), uuid);
        }
    }

    /**
     * Builds a cold Observable; nothing is sent until it is subscribed, and each subscription
     * sends a new request.
     */
    public Observable<JsonObject> requestCheckLogin() {
        return beautyApi.checkLogin(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid, getOpenId(), getToken(),getPlatform());
    }

    /**
     * execute blocks the calling thread until the response headers arrive, so this must run off
     * the Android main thread. Null comes back both when the request throws and when the server
     * answers with a non-2xx status, because Retrofit puts that body in errorBody instead. A
     * non-null result is an open stream, and the caller has to close it.
     */
    public ResponseBody downloadStream(String fileUrl) {
        Call<ResponseBody> call = beautyApi.fetchStream(fileUrl);
        try {
            Response<ResponseBody> response = call.execute();
            return response.body();
        }catch (Exception e){
            AppLog.error("text2video----", Log.getStackTraceString(e));
            return null;
        }
    }


    public Observable<JsonObject> requestMmList() {
        return beautyApi.getMmList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid, getOpenId(), getToken(), getPlatform());
    }

    /**
     * Sends device fields only, unlike requestMmList.
     */
    public Observable<JsonObject> requestBannerList() {
        return beautyApi.getBannerList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }

    public Observable<JsonObject> requestAnimProductList() {
        return beautyApi.getAnimProductList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid,getOpenId(),getToken(),getPlatform());
    }

    public Observable<JsonObject> requestFreeVip() {
        return beautyApi.getFreeVip(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }

    public Observable<JsonObject> requestDialogueList() {
        return beautyApi.getDialogueList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }


    public Observable<JsonObject> requestBackgroundList() {
        return beautyApi.getBackgroundList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }

    public Observable<JsonObject> requestCoverList() {
        return beautyApi.getCoverList(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }

    public Observable<JsonObject> requestReport() {
        return beautyApi.getReport(imei, versionCode, channelId,
                fromId, packageName, network, imsi, carrierId, macAddress, brand, model, asdk, uuid);
    }

    /**
     * Falls back to an empty string when nothing is stored, so the value is sent as an empty query
     * parameter rather than left out.
     */
    protected String getPlatform(){
        String  platform = (String) PreferenceUtils.getPreference(AppHolder.getApplication(),
                "u", "P", "");
        return platform;
    }

    protected String getOpenId(){
        String openId = (String) PreferenceUtils.getPreference(AppHolder.getApplication(),
                "u", "o", "");
        return openId;
    }

    /**
     * Read on every call instead of cached, so a token saved after construction is used by the
     * next request.
     */
    protected  String getToken(){
        String mToken =(String) PreferenceUtils.getPreference(AppHolder.getApplication(),
                "u", "Y", "");
        return mToken;
    }


}
