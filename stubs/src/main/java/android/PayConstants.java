// Stand-in for the Alipay SDK (not served here): its gateway address constant.
package android;

public class PayConstants {
    /** Alipay's production mobile gateway; PayUrlProvider gives the sandbox one when EnvUtils.isSandBox(). */
    public static final String PAY_URL = "https://mobilegw.alipay.com/mgw.htm";
}
