/*
 * Builds payment-result strings in the form resultStatus={..};memo={..};result={..}, including one
 * for the canceled status.
 */
package android;

public final class PayResultUtil {

    public static String resultMessage;

    public static String getCancelledMessage() {
        com.alipay.sdk.app.j payResult = com.alipay.sdk.app.j.O000000o(
                com.alipay.sdk.app.j.CANCELED.O0000OOo);

        return formatResult(payResult.O0000OOo, payResult.O0000Oo0, "");
    }

    /**
     * For example (7, "memo", "") gives resultStatus={7};memo={memo};result={}.
     */
    public static String formatResult(final int resultStatus, final String memo, final String result) {
        return "resultStatus={" + resultStatus + "};" +
                "memo={" + memo + "};" +
                "result={" + result + "}";
    }
}
