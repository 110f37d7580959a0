/*
 * Serializable model that groups a list of ShotImage entries, a list of ShotImageTextStyle
 * entries, an AVTheme, text and highlight colors, and several indexes and flags such as playing,
 * repeat and the ending-shot marker. Extra string properties live in one JSON object text in
 * attributes. setParam parses that text, adds or replaces a key and writes it back, and getParam
 * parses it again on every read. The constructor starts both lists empty so callers can add to
 * them at once. The list setters replace the lists outright and accept whatever list, or null, is
 * passed.
 */
package com.brivinex.anima.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AV implements Serializable {
    private String name;

    private List<ShotImage> images;

    /**
     * Hex color strings. The constructor assigns the same two defaults again, and the setters can
     * later replace them with any string, including null.
     */
    private String textColor = "#ffffff";

    private String highlightColor = "#ff1038";

    private AVTheme theme;

    private List<ShotImageTextStyle> textStyles;

    private int index;

    private boolean visible;
    private boolean enabled;
    // 是否正在播放
    private boolean playing;

    // json格式的额外属性
    private String attributes;

    private int sizePreset;
    private int state;
    private boolean repeat;
    private String watermarkPath;
    private boolean hasEndingShot;

    /**
     * Starts both lists as empty ArrayLists rather than null, so getShotImages and getTextStyles
     * return a usable list until a setter swaps it.
     */
    public AV() {
        textStyles = new ArrayList<>();
        images = new ArrayList<>();

        textColor = "#ffffff";
        highlightColor = "#ff1038";
    }

    public String getTextColor() {
        return textColor;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public void setTheme(AVTheme theme) {
        this.theme = theme;
    }


    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }


    /**
     * 设置额外属性
     *
     * @param key
     * @param value
     */
    public void setParam(String key, String value) {
        // An empty or null attributes string starts a new object; otherwise the stored text is
        // parsed so earlier keys survive. For example, with {"a":"1"} stored, setParam("b","2")
        // stores an object holding both a and b, and setParam("a","3") then replaces a's value.
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(attributes)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(attributes);
            }
            jsonObject.put(key, value);

            this.attributes = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void setShotImages(List<ShotImage> images) {
        this.images = images;
    }


    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }


    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setTextStyles(List<ShotImageTextStyle> textStyles) {
        this.textStyles = textStyles;
    }

    public List<ShotImage> getShotImages() {
        return this.images;
    }


    public String getParam(String key) {
        try {
            // Returns the empty string in three cases: attributes is empty, the key is absent, or
            // the text fails to parse. Callers cannot tell these cases apart from a stored empty
            // value.
            if (!TextUtils.isEmpty(attributes)) {
                JSONObject jsonObject = new JSONObject(attributes);
                if (jsonObject.has(key)) {
                    return jsonObject.getString(key);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isPlaying() {
        return this.playing;
    }


    public AVTheme getTheme() {
        return this.theme;
    }


    public int getIndex() {
        return this.index;
    }

    public List<ShotImageTextStyle> getTextStyles() {
        return this.textStyles;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getName() {
        return name;
    }

    /**
     * Index into SizePresets; 0 is the square 608 x 608 output.
     */
    public int getSizePreset() {
        return sizePreset;
    }

    public void setSizePreset(int sizePreset) {
        this.sizePreset = sizePreset;
    }

    public int getState() {
        return state;
    }

    public boolean isRepeat() {
        return repeat;
    }

    /**
     * Empty unless set; the player then uses the background image (shot image 1) as watermark.
     */
    public String getWatermarkPath() {
        return watermarkPath;
    }

    public boolean hasEndingShot() {
        return hasEndingShot;
    }

    public void setHasEndingShot(boolean hasEndingShot) {
        this.hasEndingShot = hasEndingShot;
    }

    public String getFirstImagePath() {
        // Throws if the shot image list is empty or null, and returns null when the first entry's
        // path was never set.
        return getShotImages().get(0).getImagePath();
    }


}
