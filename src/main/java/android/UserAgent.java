package android;

import android.os.Build;
import android.text.TextUtils;

public class UserAgent {
    // 缓存user agent
    private static String cachedUserAgent;

    /**
     * Built once and reused, shaped as aliyun-log-sdk-android/2.0.0/ followed by the platform
     * part.
     */
    public static String getUserAgent() {
        if (cachedUserAgent == null) {
            String userAgent = "aliyun-log-sdk-android/" + getSdkVersion()
                    + "/" + buildUserAgent();
            cachedUserAgent = userAgent;
        }

        return cachedUserAgent;
    }

    public static String getSdkVersion() {
        // Fixed version string that appears in every user agent built here.
        return "2.0.0";
    }

    /**
     * Builds the platform part of the User-Agent string:
     * (&lt;os name&gt;/Android &lt;release&gt;/&lt;model&gt;/&lt;build id&gt;)
     * when the system "http.agent" property is unset or empty, otherwise the property itself.
     * Non-ASCII characters are replaced with '?'.
     */
    public static String buildUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "(" + System.getProperty("os.name") + "/Android "
                    + Build.VERSION.RELEASE + "/" + Build.MODEL + "/"
                    + Build.ID + ")";
        }

        return agent.replaceAll("[^\\p{ASCII}]", "?");
    }

}
