/*
 * Process-wide singleton that sends the config request through the ConfigService built by its base
 * class. Apart from url and appKey, every query value comes from fields the base class holds.
 * getInstance uses double-checked locking on a volatile field. Only the first call's context and
 * serviceType take effect, and later calls get that same instance whatever they pass.
 */
package android;

import android.content.Context;

import com.google.gson.JsonObject;
import io.reactivex.Observable;

public class ConfigLoader extends ApiServiceBase<ConfigService> {
    private static volatile ConfigLoader instance;

    private ConfigLoader(Context context, int serviceType) {
        super(context, ConfigService.class, serviceType);
    }

    public static ConfigLoader getInstance(Context context, int serviceType) {
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader(context, serviceType);
                }
            }
        }

        return instance;
    }

    public Observable<JsonObject> loadConfig(String url, String appKey) {
        return service.fetchConfig(
                url,
                appKey,
                imei,
                versionCode,
                channelId,
                fromId,
                packageName,
                network,
                imsi,
                carrierId,
                macAddress,
                brand,
                model,
                asdk,
                uuid,
                getOpenId()
        );
    }
}
