// Stand-in for the Alipay SDK (not served here): no payment can be made, so every pay answers
// "6001" (user cancelled) with an empty memo and result. Only a test's own call to
// setNextResultForTest changes the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResultForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the map the next pay call returns (used once). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result;
    }

    /** Keys resultStatus, memo and result. */
    public Map<String, String> pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResultForTest != null) {
                Map<String, String> result = nextResultForTest;
                nextResultForTest = null;
                return result;
            }
        }
        // Answers at once, whereas the Alipay SDK's pay blocks until the payment ends.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", String.valueOf(j.CANCELED.O0000OOo));
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
