/*
 * Handles the proceed button of an SSL error dialog by marking the owner's state accepted, letting
 * the pending handler proceed, then dismissing the dialog.
 */
package android;

import android.content.DialogInterface;

final class SslProceedListener implements DialogInterface.OnClickListener {
    final SslErrorDialog owner;

    SslProceedListener(SslErrorDialog sslErrorDialog) {
        this.owner = sslErrorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.state.accepted = true;
        this.owner.handler.proceed();
        dialog.dismiss();
    }
}
