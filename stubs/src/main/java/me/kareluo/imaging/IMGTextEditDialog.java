// Stand-in for the imaging library's text edit dialog (me.kareluo.imaging, not served here): edits
// the text of a text sticker.
package me.kareluo.imaging;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import me.kareluo.imaging.core.IMGText;
import me.kareluo.imaging.view.IMGStickerTextView;

public class IMGTextEditDialog {

    /** Told after the user has changed a sticker's text through the dialog. */
    public interface Callback {
        void onStickerAction();
    }

    /** Handed the text the user has written, to be added as a new sticker. */
    public interface TextCallback {
        void onText(IMGText text);
    }

    public static void show(final IMGStickerTextView sticker) {
        final EditText input = new EditText(sticker.getContext());
        input.setText(sticker.getText().getText());
        new AlertDialog.Builder(sticker.getContext())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sticker.onTextEdited(input.getText().toString());
                    }
                })
                .show();
    }
}
