// Stand-in for the Alipay security SDK's device-id fetch (not served here): there is no device-id
// server to ask, so fetch makes the apdid and the app's token on the device, once, and keeps them
// in ApdidStorage and ApdidCache.
package android;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class ApdidFetcher {
    private final Context context;

    public ApdidFetcher(Context context) {
        this.context = context;
    }

    /**
     * The token is kept per app, under the "appName" entry of params ("" when absent).
     */
    public void fetch(Map<String, String> params) {
        if (StringUtils.isBlank(getApdid(context))) {
            String apdid = newId();
            ApdidStorage.saveToken(context, "apdid", apdid);
            ApdidCache.setApdid(apdid);
        }
        String appName = StringUtils.getValue(params, "appName", "");
        if (StringUtils.isBlank(getToken(context, appName))) {
            String token = newId();
            ApdidStorage.saveToken(context, "token" + appName, token);
            ApdidCache.putCachedToken(appName, token);
        }
    }

    /** The apdid held in memory, else the stored one; "" before the first fetch. */
    public static String getApdid(Context context) {
        String apdid = ApdidCache.getApdid();
        if (StringUtils.isBlank(apdid)) {
            apdid = ApdidStorage.loadToken(context, "apdid");
            ApdidCache.setApdid(apdid);
        }
        return apdid;
    }

    /** The app's token held in memory, else the stored one; "" before the first fetch. */
    public static String getToken(Context context, String appName) {
        String token = ApdidCache.getCachedToken(appName);
        if (StringUtils.isBlank(token)) {
            token = ApdidStorage.loadToken(context, "token" + appName);
            if (StringUtils.isNotBlank(token)) {
                ApdidCache.putCachedToken(appName, token);
            }
        }
        return token;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
