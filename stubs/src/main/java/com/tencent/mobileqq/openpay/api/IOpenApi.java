// Stand-in for the QQ Wallet open-pay SDK (not served here): sends requests, reads responses.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    /** Sends the request; false when its parameters are incomplete. */
    boolean execApi(PayApi api);

    /** Reads a wallet response from the intent into the listener; false when the intent holds none. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
