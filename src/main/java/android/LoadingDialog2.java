/*
 * Loading dialog with two text variants: it shows the loading drawable through Glide and, based on
 * the flag fixed at construction, shows either a voice-recognition message with a provider
 * attribution line or an animation-generation message with that line hidden.
 */
package android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

public class LoadingDialog2 extends Dialog {

    private boolean recognizing = false;

    /**
     * Kept for the Glide call in onCreate, which runs after the constructor.
     */
    Context context;

    public LoadingDialog2(@NonNull Context context,boolean recognizing) {
        super(context, R.style.ImageShareDialog);
        this.context = context;
        this.recognizing = recognizing;
        setContentView(R.layout.dialog_reconig_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView ivLoading = findViewById(R.id.ivLoading);
        TextView tvRecogning = findViewById(R.id.tvRecogning);
        TextView tigong = findViewById(R.id.tvTigong);
        // The drawable is loaded by resource id and cached on disk in both original and decoded
        // form.
        Glide.with(context)
                .asBitmap()
                .load(Integer.valueOf(R.drawable.loading))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivLoading);
        if(recognizing){
            tvRecogning.setText("正在识别您的语音，请稍后...");
            tigong.setVisibility(View.VISIBLE);
            tigong.setText("语音识别技术由科大讯飞提供");
        }else{
            tvRecogning.setText("正在生成动画，请稍后...");
            // GONE rather than INVISIBLE, so the hidden line takes up no space.
            tigong.setVisibility(View.GONE);
        }
    }
}
