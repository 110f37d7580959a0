/*
 * Persists tokens in the private preferences file openapi_file_pri. Each value is encrypted with
 * SecureCodec and stored under "openApi" plus the caller's key. loadToken reverses saveToken, and
 * clear wipes the whole file, which ApdidManager does when the environment changes.
 */
package android;

import android.content.Context;
import android.content.SharedPreferences;

public final class ApdidStorage {
    /**
     * Returns empty both when nothing is stored and when decryption gives a blank result, so
     * callers cannot tell those two cases apart.
     */
    public synchronized static String loadToken(Context context, String key) {
        String cacheKey = "openApi" + key;
        String token = (String) PreferenceUtils.getPreference(context, "openapi_file_pri", cacheKey, "");
        if (StringUtils.isBlank(token)) {
            return "";
        }
        String tokenValue = SecureCodec.decrypt(SecureCodec.getKey(), token);
        if (StringUtils.isBlank(tokenValue)) {
            return "";
        } else {
            return tokenValue;
        }
    }


    public synchronized static void init() {
    }


    /**
     * Removes every entry in the file, not only the prefixed ones; commit writes synchronously.
     */
    public synchronized static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("openapi_file_pri", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Any failure, including one during encryption, is swallowed; when it happens before
     * putString, the earlier stored value stays in place.
     */
    public synchronized static void saveToken(Context context, String key, String value) {
        try {

            String cacheKey = "openApi" + key;
            SharedPreferences sp = context.getSharedPreferences("openapi_file_pri", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                String cipherValue = SecureCodec.encrypt(SecureCodec.getKey(), value);
                editor.putString(cacheKey, cipherValue);
                editor.commit();
            }

        } catch (Throwable e) {
        }
    }
}
