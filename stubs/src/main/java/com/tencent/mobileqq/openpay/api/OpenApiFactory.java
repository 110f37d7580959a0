// Stand-in for the QQ Wallet open-pay SDK (not served here): no wallet app is here, so execApi
// answers at once the way the wallet answers a cancelled payment: it opens the request's
// callbackScheme with retCode -1, which handleIntent turns into a PayResponse. Only a test's own
// call to setNextResponseForTest changes the next answer.
package com.tencent.mobileqq.openpay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    private static final String EXTRA_RET_CODE = "openpay.retCode";
    private static final String EXTRA_RET_MSG = "openpay.retMsg";
    private static final String EXTRA_SP_DATA = "openpay.spData";

    private static Integer nextRetCode;
    private static String nextSpData;

    /** For tests only: the retCode and spData of the next execApi answer (used once). */
    public static synchronized void setNextResponseForTest(int retCode, String spData) {
        nextRetCode = retCode;
        nextSpData = spData;
    }

    public static IOpenApi getInstance(final Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean execApi(PayApi api) {
                if (api == null || !api.checkParams()) {
                    return false;
                }
                int retCode = -1;
                String retMsg = "user cancelled";
                String spData = null;
                synchronized (OpenApiFactory.class) {
                    if (nextRetCode != null) {
                        retCode = nextRetCode;
                        retMsg = null;
                        spData = nextSpData;
                        nextRetCode = null;
                        nextSpData = null;
                    }
                }
                Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(api.callbackScheme + "://openpay/pay"));
                answer.putExtra(EXTRA_RET_CODE, retCode);
                answer.putExtra(EXTRA_RET_MSG, retMsg);
                answer.putExtra(EXTRA_SP_DATA, spData);
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || !intent.hasExtra(EXTRA_RET_CODE)) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.retCode = intent.getIntExtra(EXTRA_RET_CODE, -1);
                response.retMsg = intent.getStringExtra(EXTRA_RET_MSG);
                response.spData = intent.getStringExtra(EXTRA_SP_DATA);
                if (listener != null) {
                    listener.onOpenResponse(response);
                }
                return true;
            }
        };
    }
}
