package android;

import android.text.TextUtils;

import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene of the text video: reads the current AV's sections into the text lines (ItemData) that
 * BaseSceneLayer brings in one after another, and the scene settings kept as AV params
 * (key_t2v_total_time, key_t2v_bgr_alp, key_t2v_min_t2vsize, key_t2v_margin, and each shot's
 * key_t2v_pre_scale).
 */
public class DefaultSceneParser extends ShotSequence {
    /**
     * Seconds become frames at this rate. For example, 4.5 s gives 135 frames.
     */
    private static final int FRAMES_PER_SECOND = 30;
    /**
     * Frames a line takes to come in.
     */
    private static final int ENTRY_FRAMES = 10;

    private final List<ItemData> items = new ArrayList<>();
    private final int frameCount;
    private final float maskAlpha;

    public DefaultSceneParser() {
        AV av = VideoExportHelper.getInstance().getAv();
        // The result is truncated. A missing or unreadable total time gives 0 frames.
        frameCount = (int) (parse(av.getParam("key_t2v_total_time"), 0f) * FRAMES_PER_SECOND);
        // The background dim in percent; without one the background is not dimmed.
        String alpha = av.getParam("key_t2v_bgr_alp");
        // "60" gives 0.6. A non-empty value that fails to parse gives 0, a dim of zero, not -1.
        maskAlpha = TextUtils.isEmpty(alpha) ? -1f : parse(alpha, 0f) / 100f;
    }

    /**
     * Builds one line per section with text; section 0 is the placeholder and has none.
     */
    @Override
    public void loadFrames() {
        AV av = VideoExportHelper.getInstance().getAv();
        int minTextSize = (int) parse(av.getParam("key_t2v_min_t2vsize"), 0f);
        int margin = (int) parse(av.getParam("key_t2v_margin"), 0f);
        List<ShotImage> shots = av.getShotImages();
        List<ShotImageTextStyle> styles = av.getTextStyles();
        // The list is cleared so that a reload replaces the lines instead of adding to them.
        items.clear();
        // The loop stops at the shorter of the two lists, and index 0 is skipped.
        for (int i = 1; i < shots.size() && i < styles.size(); i++) {
            ShotImageTextStyle style = styles.get(i);
            if (TextUtils.isEmpty(style.getText())) {
                continue;
            }
            // Truncated: a start of 1.25 s is frame 37, not 38.
            int startFrame = (int) (style.getStartTime() * FRAMES_PER_SECOND);
            // A shot without a readable scale keeps scale 1.
            float scale = parse(shots.get(i).getParam("key_t2v_pre_scale"), 1f);
            items.add(new ItemData(style.getText(), style, startFrame, ENTRY_FRAMES, scale,
                    style.getFontSize(), minTextSize, margin));
        }
        // Listeners are told only after the whole list is built.
        notifyUpdate();
    }

    public List<ItemData> getItems() {
        return items;
    }

    /**
     * Black dim over the background as a 0 to 1 fraction, or -1 for none.
     */
    public float getMaskAlpha() {
        return maskAlpha;
    }

    /**
     * Length of the video in frames, from the project's total time.
     */
    @Override
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Both an empty value and an unparseable value give the fallback.
     */
    private static float parse(String value, float fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
