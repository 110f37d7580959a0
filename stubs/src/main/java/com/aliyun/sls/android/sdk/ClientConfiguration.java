// Stand-in for the Aliyun SLS Android SDK (not served here): settings of the log client, set
// through the (obfuscated) names the app calls.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {

    public enum NetworkPolicy {
        WWAN_OR_WIFI
    }

    int connectionTimeoutMs = 15000;
    int socketTimeoutMs = 15000;
    int maxConcurrentRequests = 5;
    int maxErrorRetry = 2;
    boolean switchOn;
    NetworkPolicy networkPolicy = NetworkPolicy.WWAN_OR_WIFI;

    /** Connection timeout in milliseconds. */
    public void O00000o0(int ms) {
        connectionTimeoutMs = ms;
    }

    /** Read timeout in milliseconds. */
    public void O00000Oo(int ms) {
        socketTimeoutMs = ms;
    }

    /** Uploads run at the same time. */
    public void O000000o(int max) {
        maxConcurrentRequests = max;
    }

    /** Retries after a failed upload. */
    public void O00000o(int retries) {
        maxErrorRetry = retries;
    }

    /** A switch the app turns on; the caller does not show its meaning and nothing here reads it. */
    public void O000000o(boolean on) {
        switchOn = on;
    }

    public void O000000o(NetworkPolicy policy) {
        networkPolicy = policy;
    }
}
