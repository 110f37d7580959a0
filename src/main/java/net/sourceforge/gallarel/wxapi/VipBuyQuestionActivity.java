/*
 * Help screen with a back icon and a customer-service icon. The icon opens a dialog showing a QQ
 * number stored in default SharedPreferences under "qq_kefu", and tapping the dialog's button
 * copies that number to the clipboard. The dialog is built once per activity instance and shown
 * again on later taps.
 */
package net.sourceforge.gallarel.wxapi;

import com.almefen.texttopicture.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class VipBuyQuestionActivity extends BaseActivity
{
    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, VipBuyQuestionActivity.class);
        context.startActivity(intent);
    }

    ImageView kefuIcon;
    ImageView backIcon;
    private Dialog kefuDialog;

    /**
     * The first call builds the dialog: AlertDialog.Builder.show() both creates and displays it,
     * which is why this branch returns early. Later calls show the same dialog again, so the
     * stored number is read only once per activity instance.
     */
    private void showKefuDialog()
    {
        if(kefuDialog == null)
        {
            // Falls back to "123456789" when the preference key is absent.
            final String kefuqq = PreferenceManager.getDefaultSharedPreferences(this).getString("qq_kefu", "123456789");
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_goto_kefu, null);
            kefuDialog = new AlertDialog.Builder(this).setView(view).show();
            WindowManager.LayoutParams lp = kefuDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width and 180 dp tall via dipToPx. The transparent ColorDrawable(0) lets the
            // inflated layout's own background show, and the attributes are applied after show()
            // because the window already exists by then.
            lp.height = dipToPx(this, 180);
            kefuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            kefuDialog.getWindow().setAttributes(lp);
            TextView tvKefuqq = (TextView) view.findViewById(R.id.tvKefuqq);
            tvKefuqq.setText("企业客服QQ:"+kefuqq);
            View ivGotoKefu =view.findViewById(R.id.ivGotoKefu);
            ivGotoKefu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Copies the same number that was read when the dialog was built.
                    copyToClipboard(kefuqq);
                }
            });

            return;
        }
        kefuDialog.show();
    }

    public void copyToClipboard(String content)
    {
        ClipboardManager clipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the current primary clip with the number as plain text under the label "Label".
        clipMan.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(this, "客服qq成功添加到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews()
    {
        backIcon = (ImageView) findViewById(R.id.ivBack);
        kefuIcon = (ImageView) findViewById(R.id.ivKefu);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // Back key.
                onBackPressed();
            }
        });

        kefuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKefuDialog();
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_vipquestion;
    }
}
