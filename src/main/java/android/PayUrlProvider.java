/*
 * Picks the payment gateway URL. While the Alipay SDK is in sandbox mode it returns the
 * development gateway. Otherwise every remaining branch returns PayConstants.PAY_URL, whether or
 * not context is null.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

public final class PayUrlProvider {

    /**
     * 根据当前环境获取获取费用地址
     */
    public static String getPayUrl(Context context) {
        if (EnvUtils.isSandBox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }

        if (context == null) {
            return PayConstants.PAY_URL;
        }
        String url = PayConstants.PAY_URL;
        if (TextUtils.isEmpty(url)) {
            return PayConstants.PAY_URL;
        }
        return url;
    }

}
