/*
 * Forwards each handleAuthJs call, with its argument unchanged, to the static
 * AuthActivity.O000000o together with the activity captured at construction.
 */
package android;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthJsCallback implements AuthJsHandler {
  final AuthActivity activity;

  public AuthJsCallback(AuthActivity authActivity) {
    this.activity = authActivity;
  }

  @Override
  public final void handleAuthJs(com.alipay.sdk.authjs.a jsCall) {
    AuthActivity.O000000o(this.activity, jsCall);
  }
}
