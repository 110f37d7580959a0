/*
 * Shows a feedback dialog with a content field, a contact field and a submit view. The submit view
 * is enabled only while the content holds non-blank text. Submitting passes both raw strings to
 * the listener and closes the dialog. Once the dialog is showing, its window is widened to nine
 * tenths of the display width.
 */
package android;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import com.almefen.texttopicture.R;

/**
 * 反馈Dialog
 */
public class FeedbackDialog {

    public interface FeedbackListener {
        /**
         * 反馈提交事件
         *
         * @param content 反馈内容
         * @param contact 联系方式
         */
        void onSubmit(String content, String contact);
    }

    /**
     * 显示反馈对话框
     *
     * @param activity 当前Activdity
     */
    public static AlertDialog showFeedbackDialog(Activity activity, final FeedbackListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.pay_NoBackGroundDialog).create();
        View view = View.inflate(activity, R.layout.pay_dialog_tip, null);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        final EditText contentEdit = (EditText) view.findViewById(R.id.pay_feedback_content);
        final EditText contactEdit = (EditText) view.findViewById(R.id.pay_feedback_contact);
        final TextView submitView = (TextView) view.findViewById(R.id.tv_feed_back);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed here, so whitespace alone keeps submit disabled, yet the
                // listener later gets the untrimmed text.
                if (s.toString().trim().length() >= 1) {
                    submitView.setEnabled(true);
                    submitView.setBackgroundResource(R.drawable.pay_feed_bak);
                } else {
                    submitView.setEnabled(false);
                    submitView.setBackgroundResource(R.drawable.pay_feed_bak_gray);
                }
            }
        });
        // The listener is called without a null check, so it must be non-null by the time submit
        // is tapped.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Contact may be empty; only the content field decides whether the button works.
                listener.onSubmit(contentEdit.getText().toString(), contactEdit.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
        resizeDialog(activity,dialog);

        return dialog;
    }

    /**
     * For a display 1080 pixels wide the width becomes (int)(1080 * 0.9) = 972, and the height
     * stays as the layout sets it. If the dialog has no window, nothing changes.
     */
    private static void resizeDialog(Activity activity, Dialog dialog){
        final Display display = activity.getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        if ( dialogWindow != null )
        {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = (int) (display.getWidth() * 0.9);// 设置dialog宽度为屏幕的0.9
            dialog.getWindow().setAttributes( layoutParams );
        }
    }
}
