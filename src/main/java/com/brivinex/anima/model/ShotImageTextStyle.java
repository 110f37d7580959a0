/*
 * Serializable style for one line of text: the text itself, a font name or typeface choice, size,
 * color, bold and italic flags, alignment, visibility, start time, a highlight flag and two
 * further markers. The no-argument constructor sets the defaults, and the three-argument one
 * layers a font, size and color over them. The copy constructor duplicates every field of another
 * style. The typeface comes either from a preset position or from a TTF path, and the preset flag
 * selects which one.
 */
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
    private float startTime;

    private String ttfPath;
    private boolean presetTypeface;
    private int typefacePosition;
    private boolean colorEnabled;
    private boolean ending;
    private int type;

    /**
     * Defaults are visible, not italic, style 常规, alignment 0, size 26, white and the first
     * preset typeface. fontName and text stay null, and startTime stays 0.
     */
    public ShotImageTextStyle() {
        // Fields not assigned here keep Java defaults: bold, colorEnabled and ending are false,
        // type and typefacePosition are 0, and ttfPath is null.
        visible = true;
        italic = false;
        styleName = "常规";
        alignment = 0;
        fontSize = 26;
        color = "#ffffff";
        presetTypeface = true;

    }

    /**
     * Starts from the defaults above, then overrides font, size and color.
     */
    public ShotImageTextStyle(String fontName, int fontSize, String color) {
        this();
        // A null or empty color passed in is stored as given, but getColor still reports white for
        // it.
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.color = color;
        this.alignment = 0;
    }


    /**
     * Does not chain to the default constructor; every field is copied explicitly, italic and bold
     * straight from the fields. Color is read through getColor, so a source with a null or empty
     * color gives the copy "#ffffff". Strings are shared by reference.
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
        this.startTime = ts.startTime;
        this.ttfPath = ts.ttfPath;
        this.presetTypeface = ts.presetTypeface;
        this.typefacePosition = ts.typefacePosition;
        this.colorEnabled = ts.colorEnabled;
        this.ending = ts.ending;
        this.type = ts.type;

    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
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

    public String getColor() {
        // Both null and "" fall back to white, so callers always get a non-empty color string.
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

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getTtfPath() {
        return ttfPath;
    }

    public void setTtfPath(String ttfPath) {
        this.ttfPath = ttfPath;
    }

    /**
     * True when the typeface is TypefacePresets.typefaces[getTypefacePosition()], false when it
     * is loaded from getTtfPath().
     */
    public boolean isPresetTypeface() {
        return presetTypeface;
    }

    public void setPresetTypeface(boolean presetTypeface) {
        this.presetTypeface = presetTypeface;
    }

    public int getTypefacePosition() {
        return typefacePosition;
    }

    public void setTypefacePosition(int typefacePosition) {
        // Stored as given, with no check against the number of available presets.
        this.typefacePosition = typefacePosition;
    }

    /**
     * True when the line is highlighted: drawn in the highlight (stroke) color instead of the text
     * color.
     */
    public boolean isColorEnabled() {
        return colorEnabled;
    }

    public void setColorEnabled(boolean colorEnabled) {
        this.colorEnabled = colorEnabled;
    }

    public void setEnding(boolean ending) {
        // ending and type have setters but no getters in this class; only the copy constructor
        // reads them back.
        this.ending = ending;
    }

    public void setType(int type) {
        this.type = type;
    }
}
