package android;

import java.util.Map;

/**
 * The map returned by Alipay's PayTask.pay: resultStatus (e.g. "9000" paid, "6001" cancelled)
 * and result (the JSON reply); a missing key reads as null.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, the same as a map that lacks both keys.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
