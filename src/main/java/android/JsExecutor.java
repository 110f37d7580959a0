/*
 * Runnable that runs a script by calling loadUrl with a "javascript:" URL on the object
 * AuthActivity.O0000OOo returns for the activity; any exception is silently dropped.
 */
package android;

import com.alipay.sdk.auth.AuthActivity;

public final class JsExecutor implements Runnable {

    final AuthActivity activity;
    final String script;

    public JsExecutor(AuthActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void run() {
        try {
            AuthActivity.O0000OOo(this.activity).loadUrl("javascript:" + this.script);
        }
        catch(Exception _ex) { }
    }
}
