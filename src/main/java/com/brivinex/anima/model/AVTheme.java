package com.brivinex.anima.model;

import android.JsonDecoder;

import java.io.Serializable;

/**
 * Serializable theme settings: title, font name, background music path and play position, and
 * default text size.
 */
public class AVTheme implements Serializable {

    private int index;
    private String titleName;
    /**
     * 字体名称
     */
    private String fontName;

    /**
     * 背景音乐路径
     */

    private String musicFilePath;
    /**
     * 背景音乐播放位置
     */

    private int musicPlayPosition;
    /**
     * 默认字体大小
     */
    private int defaultTextSize;

    private String textColor;

    /**
     * The default theme is described by the inline JSON below. Its keys must match what the parser
     * maps onto AVTheme fields.
     */
    public static AVTheme createDefault() {
        return (AVTheme) JsonDecoder.fromJson(
                "{\n" +
                        "      \"index\": 1,\n" +
                        "      \"titleName\": \"文字视频\",\n" +
                        "      \"defaultTextSize\": 55,\n" +
                        "      \"defaultTextColor\": \"#FFFFFF\",\n" +
                        "      \"textFontName\": \"LEIDIM\",\n" +
                        "      \"musicFilePath\": \"textmusic\",\n" +
                        "      \"musicPlayPosition\": 0\n" +
                        "    }", AVTheme.class);
    }

    /**
     * The field has no initializer, so this returns null unless something has set it.
     */
    public String getTextColor() {
        return textColor;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setMusicFilePath(String musicFilePath) {
        this.musicFilePath = musicFilePath;
    }

    public String getFontName() {
        return fontName;
    }

    public int getMusicPlayPosition() {
        return musicPlayPosition;
    }

    public int getDefaultTextSize() {
        return defaultTextSize;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getMusicFilePath() {
        return musicFilePath;
    }

    public int getIndex() {
        return this.index;
    }


}
