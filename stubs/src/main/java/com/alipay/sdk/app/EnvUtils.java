// Stand-in for the Alipay SDK (not served here): the environment switch; never the sandbox.
package com.alipay.sdk.app;

public class EnvUtils {
    /**
     * Always false; Alipay's EnvUtils answers true after setEnv(SANDBOX).
     */
    public static boolean isSandBox() {
        return false;
    }
}
