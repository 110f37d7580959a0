/*
 * Serializable text style holding an enabled flag, text, font family, font color and size. Only
 * text and size can change after construction.
 */
package com.brivinex.beauty.txstyle;

import java.io.Serializable;

public class TxStyle implements Serializable {
    boolean enabled;
    String text;
    String fontFamily;
    String fontColor;
    int size;

    /**
     * Copies all five fields; the strings are immutable, so the copy does not change when the
     * source is edited.
     */
    public TxStyle(TxStyle tx) {
        this.enabled = tx.enabled;
        this.text = tx.text;
        this.fontFamily = tx.fontFamily;
        this.fontColor = tx.fontColor;
        this.size = tx.size;
    }

    /**
     * Size is not set here and stays 0 until setSize is called.
     */
    public TxStyle(boolean enabled, String text, String fontFamily, String fontColor) {
        this.enabled = enabled;
        this.text = text;
        this.fontFamily = fontFamily;
        this.fontColor = fontColor;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return fontColor;
    }
}
