// Stand-in for the imaging library's IMGText (me.kareluo.imaging.core, not served here): the text
// of a sticker with its colour and typeface.
package me.kareluo.imaging.core;

import android.graphics.Typeface;

public class IMGText {
    private String text;
    private int color;
    private Typeface typeface;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
