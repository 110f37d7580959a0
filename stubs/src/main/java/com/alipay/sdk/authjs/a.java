// Stand-in for the Alipay SDK (not served here): its (obfuscated) JS call type, only passed along.
package com.alipay.sdk.authjs;

public class a {
}
