// Stand-in for the Aliyun SLS Android SDK (not served here): a failed log upload. The app reads
// it by (obfuscated) names: O000000o whether the upload was cancelled, O00000Oo the HTTP status
// (0 when no answer came).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public final boolean O000000o;
    public final int O00000Oo;

    public LogException(String message, Throwable cause, int statusCode, boolean cancelled) {
        super(message, cause);
        O00000Oo = statusCode;
        O000000o = cancelled;
    }

    public boolean O000000o() {
        return O000000o;
    }

    public int O00000Oo() {
        return O00000Oo;
    }
}
