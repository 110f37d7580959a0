/*
 * Two-button confirmation dialog: the layout is set in the constructor, the buttons get their
 * click handler in onCreate, and the single listener is told only about confirmation.
 */
package android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.almefen.texttopicture.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{

    private TextView cancelButton,confirmButton;
    /**
     * May be null; a confirm click then just dismisses.
     */
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context,ConfirmListener listener) {
        super(context, R.style.ImageShareDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_goto_comm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelButton = findViewById(R.id.tvCancel);
        confirmButton = findViewById(R.id.tvConfirm);
        // Both buttons share this dialog as their handler, and onClick tells them apart by view
        // id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            // The listener runs before dismiss, so it sees the dialog still showing; cancel
            // dismisses without any callback.
            case R.id.tvConfirm:
                if(listener!=null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public interface ConfirmListener{
        public void onConfirm();
    }
}
