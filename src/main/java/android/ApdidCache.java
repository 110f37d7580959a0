/*
 * Process-wide holder, in static fields, for a device identifier, its two tokens, a client key and
 * client data, plus a map of per-key cached tokens. Values come in from an ApdidInfo or one field
 * at a time, and getSnapshot copies them back out. clearAll wipes both the fields and the map. The
 * getters, the map methods and the ApdidInfo setters synchronize on the class; the single-field
 * setters do not.
 */
package android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ApdidCache {
    private static String apdid = "";
    private static String umidToken = "";
    private static String apdidToken = "";
    private static String clientKey = "";
    private static String clientData = "";

    /**
     * Keys are stored with the prefix "apdidTokenCache"; putCachedToken and getCachedToken both
     * add it, so callers pass the bare key.
     */
    private static Map<String, String> cache = new HashMap<String, String>();

    /**
     * Returns the stored value only when it is non-blank. A missing key, a null value or a blank
     * value all yield an empty string.
     */
    public synchronized static String getCachedToken(String key) {
        String cacheKey = "apdidTokenCache" + key;
        if (cache.containsKey(cacheKey)) {
            String value = cache.get(cacheKey);
            if (StringUtils.isNotBlank(value)) {
                return value;
            }
        }
        return "";
    }

    public synchronized static void init() {
    }

    public synchronized static void setBasicInfo(ApdidInfo apdidBasic) {
        if (apdidBasic != null) {
            apdid = apdidBasic.getApdid();
            apdidToken = apdidBasic.getApdidToken();
            umidToken = apdidBasic.getUmidToken();
        }
    }

    public synchronized static void setFullInfo(ApdidInfo apdidSnapshot) {
        if (apdidSnapshot != null) {
            apdid = apdidSnapshot.getApdid();
            apdidToken = apdidSnapshot.getApdidToken();
            umidToken = apdidSnapshot.getUmidToken();
            clientKey = apdidSnapshot.getClientKey();
            clientData = apdidSnapshot.getClientData();
        }
    }

    /**
     * Stores the value under the prefixed key, replacing any earlier entry. A blank value is
     * stored, but getCachedToken still reports it as empty.
     */
    public synchronized static void putCachedToken(String key, String value) {
        String _key = "apdidTokenCache" + key;
        if (cache.containsKey(_key)) {
            cache.remove(_key);
        }
        cache.put(_key, value);
    }

    /**
     * True when the last update time stored for key is within the expiry window of now, in either
     * direction, since the difference is absolute. The window defaults to 86400000 ms and is
     * replaced by any configured value of zero or more; if the setting cannot be read, the default
     * stays. Example: last update 3600000 ms ago gives 3600000 < 86400000, so true. A configured 0
     * makes every check false. A failure reading the update time is logged and gives false.
     */
    public synchronized static boolean isCacheValid(Context context, String key) {
        long expireLimit = 86400000;
        try {
            long configured = SettingStore.getCacheExpiry(context);
            if (configured >= 0) {
                expireLimit = configured;
            }
        } catch (Throwable e) {
        }

        try {
            long now = System.currentTimeMillis();
            if (Math.abs(now - SettingStore.getLastUpdateTime(context, key)) < expireLimit) {
                return true;
            }

        } catch (Throwable e) {
            Logger2.log(e);
        }

        return false;
    }


    public synchronized static String getApdid() {
        return apdid;
    }

    public synchronized static String getClientKey() {
        return clientKey;
    }

    public synchronized static String getApdidToken() {
        return apdidToken;
    }

    public synchronized static String getClientData() {
        return clientData;
    }

    public synchronized static String getUmidToken() {
        return umidToken;
    }

    public static void setApdid(String apdid) {
        ApdidCache.apdid = apdid;
    }

    public static void setApdidToken(String value) {
        ApdidCache.apdidToken = value;
    }

    public static void setClientKey(String value) {
        ApdidCache.clientKey = value;
    }

    public static void setClientData(String value) {
        ApdidCache.clientData = value;
    }

    public static void setUmidToken(String value) {
        ApdidCache.umidToken = value;
    }

    /**
     * Builds a new ApdidInfo from the five current fields, read together under the class lock.
     */
    public synchronized static ApdidInfo getSnapshot() {
        return new ApdidInfo(apdid, apdidToken, umidToken, clientKey, clientData);
    }

    /**
     * Empties the token map and resets all five fields to empty strings, the same state they have
     * when the class loads.
     */
    public synchronized static void clearAll() {
        cache.clear();

        apdid = "";
        apdidToken = "";
        clientKey = "";
        clientData = "";
        umidToken = "";
    }
}
