/*
 * Serializable theme settings: a title, a font name, a default text size and color, a background
 * music path with a play position, a narration audio path, an index and a type. createDefault
 * builds a preset theme from inline JSON text through JsonDecoder. The other methods read or write
 * single fields; getTextColor/setTextColor, getTextFont and getTextSize work on the fields named
 * default text color, text font name and default text size.
 */
package com.brivinex.anima.model;

import android.JsonDecoder;

import java.io.Serializable;

public class AVTheme implements Serializable {

    private int index;
    private String titleName;
    /**
     * 字体名称
     */
    private String textFontName;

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

    private String defaultTextColor;

    /**
     * The narration audio of the project.
     */
    private String audioPath;

    private int type;

    public static AVTheme createDefault() {
        // The inline JSON sets every field except audioPath and type, so those keep whatever the
        // decoder leaves in them. The result is cast from the decoder's return value, so a decoder
        // that returns another type fails here with a ClassCastException.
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

    public String getTextColor() {
        return defaultTextColor;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Writes the same field that getTextColor reads, so set and get stay symmetric despite the
     * field's default-prefixed name.
     */
    public void setTextColor(String textColor) {
        this.defaultTextColor = textColor;
    }

    public void setMusicFilePath(String musicFilePath) {
        this.musicFilePath = musicFilePath;
    }

    public String getTextFont() {
        return textFontName;
    }

    public int getMusicPlayPosition() {
        return musicPlayPosition;
    }

    public int getTextSize() {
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

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setType(int type) {
        this.type = type;
    }


}
