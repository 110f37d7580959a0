// Stand-in for the Alipay mRPC core (not served here): response headers, only passed along.
package com.alipay.android.phone.mrpc.core;

public class HttpUrlHeader {
}
