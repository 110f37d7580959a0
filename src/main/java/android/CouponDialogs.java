/*
 * Builds three coupon dialogs, for exchange, success and error, all on the same borderless dialog
 * style. showExchangeDialog stores the activity and the commit button in fields, so
 * setCommitEnabled only works after it has run. One instance therefore serves one exchange dialog
 * at a time. The listener receives this instance and the open dialog, so it can call handleResult
 * or showSuccessDialog and dismiss the dialog once the exchange is done.
 */
package android;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.almefen.texttopicture.R;

/**
 * 代金券兑换弹框
 */
public class CouponDialogs {
    /**
     * Commit button of the most recent exchange dialog; it is null until showExchangeDialog runs
     * and is replaced on each call.
     */
    private TextView commitView;

    public interface CouponExchangeListener {
        void onExchange(CouponDialogs couponDialogs, AlertDialog dialog, String couponCode);
    }

    /**
     * Tapping the confirm view or outside the dialog closes it; the dialog is already showing when
     * it is returned.
     */
    public AlertDialog showSuccessDialog(Activity activity) {
        final AlertDialog successDialog = new AlertDialog.Builder(activity, R.style.pay_NoBackGroundDialog).create();
        View successView = View.inflate(activity, R.layout.dialog_coupon_success, null);
        successDialog.setView(successView);
        successDialog.setCanceledOnTouchOutside(true);
        ((TextView) successView.findViewById(R.id.iv_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
            }
        });
        successDialog.show();
        return successDialog;
    }

    private Activity activity;

    public AlertDialog showExchangeDialog(final Activity activity, final CouponExchangeListener listener) {

        this.activity = activity;
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.pay_NoBackGroundDialog).create();
        View couponView = View.inflate(activity, R.layout.dialog_coupon_exchange, null);
        dialog.setView(couponView);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleView = (TextView) couponView.findViewById(R.id.tv_title);
        final EditText couponEdit = (EditText) couponView.findViewById(R.id.et_coupon);
        couponEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on for any text, spaces included, because the length is checked
                // without trimming. The code sent on commit is trimmed, so an entry of only spaces
                // reaches the listener as an empty string.
                if (s.toString().length() > 0) {
                    setCommitEnabled(true);
                } else {
                    setCommitEnabled(false);
                }
                handleResult(activity,false,"");

            }
        });
        commitView = (TextView) couponView.findViewById(R.id.iv_commit);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap does nothing and the dialog stays open.
                if (listener != null) {
                    String couponCode = couponEdit.getText().toString().trim();
                    listener.onExchange(CouponDialogs.this, dialog, couponCode);
                    handleResult(activity,false,"");
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Opens the error dialog only when showError is true, and message is not read, so a call with
     * false changes nothing.
     */
    public void handleResult(Activity activity,boolean showError, String message) {
        if (showError) {
            showErrorDialog(activity);
        }
    }

    /**
     * Sets the background and the enabled state together, so the button's look always matches
     * whether taps are accepted.
     */
    public void setCommitEnabled(boolean enabled) {
        if (enabled) {
            commitView.setBackgroundResource(R.drawable.shape_corner_blue_360);
            commitView.setEnabled(true);
        } else {
            commitView.setBackgroundResource(R.drawable.shape_corner_gray_360);
            commitView.setEnabled(false);
        }
    }

    public AlertDialog showErrorDialog(Activity activity) {
        final AlertDialog errorDialog = new AlertDialog.Builder(activity, R.style.pay_NoBackGroundDialog).create();
        View view = View.inflate(activity, R.layout.dialog_coupon_error, null);
        errorDialog.setView(view);
        errorDialog.setCanceledOnTouchOutside(true);
        ((TextView) view.findViewById(R.id.iv_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
        return errorDialog;
    }
}
