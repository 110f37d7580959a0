/*
 * Guide-overlay component that inflates the preview guide layout without a parent. It uses the
 * same anchor, fit position and X offset as the other guide pages, with its own Y offset of -88.
 */
package android;

import android.view.LayoutInflater;
import android.view.View;

import com.almefen.texttopicture.R;
import com.binioter.guideview.Component;

/**
 * 预览弹出的提示页面
 */
public class PreviewGuidePage implements Component {

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_t2v_previewedt, null);
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -88;
    }
}
