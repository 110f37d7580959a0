/*
 * Builds and immediately shows a two-button alert dialog that cannot be closed by touching outside
 * it or pressing Back, then returns it to the caller. Button labels that are null or empty leave
 * that button out.
 */
package android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogUtil {
    /**
     * Read once when the class loads; API level 11 is Honeycomb.
     */
    private static boolean honeycombOrLater = Build.VERSION.SDK_INT >= 11;

    public static Dialog createDialog(final Context context, final String title, final String msg,
            final String leftBtnText, final DialogInterface.OnClickListener leftBtnListener,
            final String rightBtnText, final DialogInterface.OnClickListener rightBtnListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // From API 11 the right text goes on the positive button and the left text on the negative
        // one, and on older levels the mapping is swapped; this follows the platform's change in
        // button order so each label keeps its named side.
        if (honeycombOrLater) {
            if (!TextUtils.isEmpty(rightBtnText)) {
                builder.setPositiveButton(rightBtnText, rightBtnListener);
            }
            if (!TextUtils.isEmpty(leftBtnText)) {
                builder.setNegativeButton(leftBtnText, leftBtnListener);
            }
        } else {
            if (!TextUtils.isEmpty(leftBtnText)) {
                builder.setPositiveButton(leftBtnText, leftBtnListener);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                builder.setNegativeButton(rightBtnText, rightBtnListener);
            }
        }
        builder.setTitle(title);
        builder.setMessage(msg);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Back is consumed here as well as outside touches being ignored, so only a button or code
        // can close the dialog.
        dialog.setOnKeyListener(new BackKeyListener());
        // Any failure from show() is swallowed, so the caller still gets the dialog even though it
        // may not be showing.
        try {
            dialog.show();
        } catch (Throwable e) {
        }
        return dialog;
    }
}
