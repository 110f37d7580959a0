/*
 * The kind of dialog build makes depends on whether a listener is set. With one, it builds an
 * AlertDialog with title, message, optional view and up to three buttons. Without one, it builds a
 * plain untitled Dialog holding the given view, or else a generated row with a spinner and
 * message, placed by gravity. Cancel settings and show apply to both kinds. Configuration is set
 * only by the factory that creates the helper, since there are no setters.
 */
package android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialog and toast helper. Each factory returns a builder whose build() creates the dialog, shows
 * it and returns it. Toasts use the application context stored by init, so init must run first.
 */
public class DialogHelper {
    /**
     * Set by init and shared by every toast; it stays null until init runs.
     */
    private static Context appContext;

    private final Context context;
    private View contentView;
    private String title;
    private String message;
    private ConfirmListener listener;
    /**
     * Null by default, so a confirm dialog has no neutral button unless the full factory supplies
     * one.
     */
    private String neutralText;
    /**
     * Default positive and negative labels, kept unless the full createDialog factory replaces
     * them.
     */
    private String positiveText = "确定";
    private String negativeText = "取消";
    /**
     * Used only by the plain dialog; the AlertDialog path ignores it.
     */
    private int gravity = Gravity.CENTER;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * showProgress and showMessage matter only when a plain dialog has no content view to show.
     */
    private boolean showProgress;
    private boolean showMessage;

    private DialogHelper(Context context) {
        this.context = context;
    }

    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    public static DialogHelper createDialog(Context context, View view) {
        // Defaults: centered, and cancelable by both back and an outside touch.
        return createDialog(context, view, Gravity.CENTER, true, true);
    }

    public static DialogHelper createDialog(Context context, View view, int gravity) {
        return createDialog(context, view, gravity, true, true);
    }

    public static DialogHelper createDialog(Context context, View view, boolean cancelable,
            boolean canceledOnTouchOutside) {
        return createDialog(context, view, Gravity.CENTER, cancelable, canceledOnTouchOutside);
    }

    public static DialogHelper createDialog(Context context, View view, int gravity,
            boolean cancelable, boolean canceledOnTouchOutside) {
        // No listener is set, so build makes a plain dialog that shows this view.
        DialogHelper helper = new DialogHelper(context);
        helper.contentView = view;
        helper.gravity = gravity;
        helper.cancelable = cancelable;
        helper.canceledOnTouchOutside = canceledOnTouchOutside;
        return helper;
    }

    /**
     * A wait or message dialog: an optional spinner beside an optional message.
     */
    public static DialogHelper create(Context context, String message, boolean showProgress,
            boolean cancelable, boolean canceledOnTouchOutside, boolean showMessage) {
        // No content view and no listener are set, so build generates the spinner-and-message row,
        // centered.
        DialogHelper helper = new DialogHelper(context);
        helper.message = message;
        helper.showProgress = showProgress;
        helper.cancelable = cancelable;
        helper.canceledOnTouchOutside = canceledOnTouchOutside;
        // With showMessage false the message is stored but not shown.
        helper.showMessage = showMessage;
        return helper;
    }

    /**
     * A confirm dialog: the positive button calls onConfirm, the negative one onCancel.
     */
    public static DialogHelper createDialog(Context context, String title, String message,
            ConfirmListener listener) {
        // Cancel settings stay at their default of true and the buttons keep the default labels. A
        // null listener here sends build down the plain path, which gives an empty dialog with no
        // buttons.
        DialogHelper helper = new DialogHelper(context);
        helper.title = title;
        helper.message = message;
        helper.listener = listener;
        return helper;
    }

    /**
     * A confirm dialog with its own button texts; a null text leaves that button out.
     */
    public static DialogHelper createDialog(Context context, String title, String message,
            View contentView, String neutralText, String positiveText, String negativeText,
            boolean showTitle, boolean cancelable, boolean canceledOnTouchOutside,
            ConfirmListener listener) {
        // The title is passed on as null when showTitle is false.
        DialogHelper helper = createDialog(context, showTitle ? title : null, message, listener);
        helper.contentView = contentView;
        helper.neutralText = neutralText;
        helper.positiveText = positiveText;
        helper.negativeText = negativeText;
        helper.cancelable = cancelable;
        helper.canceledOnTouchOutside = canceledOnTouchOutside;
        return helper;
    }

    public static void showToast(String msg) {
        // The stored application context lets code outside an activity show a toast, provided init
        // ran earlier.
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }

    public Dialog build() {
        Dialog dialog;
        // With a listener, title, message, view and button labels all go to an AlertDialog.
        // Without one, title and labels are ignored and gravity applies.
        if (listener != null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(contentView)
                    .setNeutralButton(neutralText, null)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onConfirm();
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onCancel();
                        }
                    })
                    .create();
        } else {
            dialog = new Dialog(context);
            // This must come before setContentView, because a window feature cannot be requested
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView == null) {
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(40, 40, 40, 40);
                if (showProgress) {
                    layout.addView(new ProgressBar(context));
                }
                if (showMessage) {
                    TextView textView = new TextView(context);
                    textView.setText(message);
                    textView.setPadding(30, 0, 0, 0);
                    layout.addView(textView);
                }
                // Stored back into contentView, so later build calls on this helper skip
                // generating it again.
                contentView = layout;
            }
            dialog.setContentView(contentView);
            // Gravity positions the whole dialog window on screen, not the content inside it.
            dialog.getWindow().setGravity(gravity);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
