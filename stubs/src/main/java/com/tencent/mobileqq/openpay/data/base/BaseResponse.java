// Stand-in for the QQ Wallet open-pay SDK (not served here): a response from the wallet.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    /** 0 success, -1 cancelled by the user, other values failures. */
    public int retCode;
    public String retMsg;
}
