// Stand-in for the Alipay mRPC core (not served here): an HTTP failure with a code and message,
// read through the (obfuscated) O000000o (code) and O00000Oo (message).
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int O000000o() {
        return code;
    }

    public String O00000Oo() {
        return getMessage();
    }
}
