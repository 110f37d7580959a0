/*
 * Wraps a progress-spinner dialog whose show and dismiss requests are posted to a Handler on the
 * main looper; posts made from one thread run in the order made, so a show followed by a dismiss
 * takes effect in that order.
 */
package android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner dialog that can be shown and dismissed from any thread; both run on the main thread.
 */
public class LoadingDialog {
    final Context context;
    final boolean cancelable;
    Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void show() {
        handler.post(new ShowDialogRunnable(this));
    }

    public void dismiss() {
        handler.post(new DismissDialogRunnable(this));
    }

    class InnerDialog extends Dialog {
        InnerDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Window features must be requested before any content is added, so this precedes
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(new ProgressBar(getContext()));
        }
    }
}
