/*
 * A full-screen dialog that asks whether to save as GIF or as video. The constructor sets the
 * layout and stretches the window, and onCreate binds the views through ButterKnife. Tapping
 * either choice calls the matching SaveListener method and then dismisses the dialog. The back
 * image is bound but has no click handling here.
 */
package com.brivinex.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almefen.texttopicture.R;

public class SaveGoVDialog extends Dialog {
    private Context context;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.civSaveGif)
    ImageView civSaveGif;
    @BindView(R.id.civSaveVideo)
    ImageView civSaveVideo;

    private SaveListener listener;

    private int selectedViewId = R.id.civSaveVideo;

    public SaveGoVDialog(@NonNull Context context, SaveListener listener) {
        super(context, R.style.ImageShareDialog);
        this.listener = listener;
        this.context = context;
        setContentView(R.layout.dialog_videogif_choice);

        Window window = getWindow();
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        if (window != null) window.setLayout(-1, -1);
    }

    @OnClick({R.id.civSaveGif, R.id.civSaveVideo})
    public void onClickSave(View view) {
        switch (view.getId()) {
            case R.id.civSaveGif:
                if (listener != null) listener.onSaveGif();
                break;
            case R.id.civSaveVideo:
                if (listener != null) listener.onSaveVideo();
                break;
            default:
                // Any other id returns before dismiss, leaving the dialog open.
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding works here because the constructor has already set the content view.
        ButterKnife.bind(this);
    }

    public interface SaveListener {
        void onSaveGif();

        void onSaveVideo();
    }
}
