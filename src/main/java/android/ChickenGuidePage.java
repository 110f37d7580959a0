package android;

import android.view.LayoutInflater;
import android.view.View;

import com.almefen.texttopicture.R;

/**
 * 弹出按钮
 */
public class ChickenGuidePage implements GuidePage {
    @Override
    public int getStep() {
        // All three guide pages report step 4.
        return 4;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_t2v_chiken, null);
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
        // Negative offset places the popup 168 above its anchor.
        return -168;
    }
}
