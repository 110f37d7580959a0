package com.brivinex.anima.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ShotImageTextStyle implements Serializable {

    private String text;
    private int fontSize;

    private String fontName;

    private String color;

    private String styleName;

    private boolean italic;
    private boolean bold;
    private boolean visible;

    private int alignment;
    private float lineSpacing;

    /**
     * Defaults are visible, not italic, style 常规, alignment 0, size 26 and white. fontName and
     * text stay null, and lineSpacing stays 0.
     */
    public ShotImageTextStyle() {
        visible = true;
        italic = false;
        styleName = "常规";
        alignment = 0;
        fontSize = 26;
        color = "#ffffff";

    }

    /**
     * Starts from the defaults above, then overrides size, color and style name.
     */
    public ShotImageTextStyle(int fontSize, String color, String styleName) {
        this();
        this.fontSize = fontSize;
        this.color = color;
        this.styleName = styleName;
        this.alignment = 0;
    }


    /**
     * Does not call the default constructor, so every field is copied explicitly. Color comes
     * through getColor, so a null or empty source color becomes #ffffff in the copy.
     */
    public ShotImageTextStyle(ShotImageTextStyle ts) {
        this.color = ts.getColor();
        this.styleName = ts.getStyleName();
        this.italic = ts.italic;
        this.fontName = ts.getFontName();
        this.fontSize = ts.getFontSize();
        this.text = ts.getText();
        this.alignment = ts.getAlignment();
        this.visible = ts.isVisible();
        this.bold = ts.bold;
        this.lineSpacing = ts.lineSpacing;

    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setItalic(boolean italic) {
        this.bold = italic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBold() {
        return bold;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public int getAlignment() {
        return this.alignment;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    /**
     * Never returns null or empty. It falls back to white, while the stored field is left
     * unchanged.
     */
    public String getColor() {
        if (TextUtils.isEmpty(color)) {
            return "#ffffff";
        }
        return this.color;
    }

    public String getText() {
        return this.text;
    }

    public boolean isItalic() {
        return italic;
    }

    public String getFontName() {
        return this.fontName;
    }
}
