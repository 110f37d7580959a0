package android;

import android.view.LayoutInflater;
import android.view.View;

import com.almefen.texttopicture.R;

/**
 * 预览弹出的提示页面
 */
public class PreviewGuidePage implements GuidePage {

    @Override
    public int getStep() {
        return 4;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_t2v_previewedt, null);
    }

    @Override
    public int getHeight() {
        return 32;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        // Offset -88 places this popup higher than its anchor by 88.
        return -88;
    }
}
