// Stand-in for the Alipay SDK (not served here): its (obfuscated) result status enum, with the
// member names the app calls: O0000OOo the status code, O0000Oo0 the memo.
package com.alipay.sdk.app;

public enum j {
    /**
     * Only 6001 is defined here, so the SDK's 9000 (success) gives null.
     */
    CANCELED(6001, "用户取消");

    public final int O0000OOo;
    public final String O0000Oo0;

    j(int code, String memo) {
        O0000OOo = code;
        O0000Oo0 = memo;
    }

    /** The status with this code, or null. */
    public static j O000000o(int code) {
        for (j status : values()) {
            if (status.O0000OOo == code) {
                return status;
            }
        }
        return null;
    }
}
