/*
 * Guide-overlay component whose view is the inflated tip layout with its text built in code. Two
 * string resources are concatenated and shown in white, and two character ranges are coloured
 * blue. Anchor, fit position and X offset match the other guide pages; the Y offset is -48.
 */
package android;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.binioter.guideview.Component;

/**
 * 提示信息
 */
public class InputTipGuidePage implements Component {

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.guide_t2v_inputtp, null);
        TextView textView = layout.findViewById(R.id.tvTips);
        textView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(inflater.getContext().getResources().getColor(R.color.blue_01));
        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append(inflater.getContext().getResources().getString(R.string.tips_t2v_inputtp1));
        spb.append(inflater.getContext().getResources().getString(R.string.tips_t2v_inputtp2));
        // Colours characters 3 to 6 (end index 7 is exclusive); the combined text must be at least
        // 12 characters long or setSpan throws.
        spb.setSpan(new ForegroundColorSpan(
                        inflater.getContext().getResources().getColor(R.color.blue_01)),
                3, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A separate span object is used because setting the same span again would move it rather
        // than add a second range.
        spb.setSpan(colorSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spb);
        return layout;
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
        return -48;
    }
}
