/*
 * Guide-overlay component that inflates the guide_t2v_chiken layout without a parent and returns
 * fixed placement values to the guide library. Its anchor, fit position and X offset match the
 * other guide pages here, while its layout and Y offset of -168 set it apart.
 */
package android;

import android.view.LayoutInflater;
import android.view.View;

import com.almefen.texttopicture.R;
import com.binioter.guideview.Component;

/**
 * 弹出按钮
 */
public class ChickenGuidePage implements Component {
    @Override
    public int getAnchor() {
        // All three guide pages anchor below the target (4).
        return 4;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_t2v_chiken, null);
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
        return -168;
    }
}
