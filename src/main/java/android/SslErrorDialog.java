package android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Asks whether to go on to a page whose certificate failed. Going on (SslProceedListener) marks
 * the state accepted and proceeds through the WebView's handler; cancelling cancels the load.
 */
final class SslErrorDialog {
    final SslErrorHandler handler;
    /**
     * One State per dialog. accepted starts false and is set only on the proceed path.
     */
    final State state = new State();

    static final class State {
        boolean accepted;
    }

    SslErrorDialog(SslErrorHandler handler) {
        this.handler = handler;
    }

    void show(Context context) {
        // Not cancelable, so back and outside touches do nothing. The dialog ends only through a
        // button, and the handler always gets proceed or cancel.
        new AlertDialog.Builder(context)
                .setTitle("安全警告")
                .setMessage("该网站的安全证书有问题，是否继续访问？")
                .setCancelable(false)
                .setPositiveButton("继续", new SslProceedListener(this))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The load is cancelled before the dialog closes.
                        handler.cancel();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
