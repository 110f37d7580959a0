// Stand-in for the Alipay SDK (not served here): its authorisation screen, inert. The app calls
// two (obfuscated) static members: O000000o hands it a JS call, O0000OOo returns its WebView.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.webkit.WebView;

import com.alipay.sdk.authjs.a;

public class AuthActivity extends Activity {
    private WebView webView;

    /** Handles a JS call from the auth page; nothing to do without the SDK. */
    public static void O000000o(AuthActivity activity, a jsCall) {
    }

    /** The page's WebView; null, as no auth page is ever shown. */
    public static WebView O0000OOo(AuthActivity activity) {
        return activity.webView;
    }
}
