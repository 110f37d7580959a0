// Stand-in for the QQ Wallet open-pay SDK (not served here): the answer to a PayApi request.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    /** URL-encoded "key=value&..." data of the merchant (e.g. sp_billno). */
    public String spData;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
