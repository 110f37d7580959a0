/*
 * Holds a serializable background choice made of a size code, a label, an image path and a mode.
 * AVFileEditor branches on the size code: 720 renders the mode, 256 renders the image path, and
 * 1080 or 480 use the label directly as the background path.
 */
package com.brivinex.anima.bg;

import android.FileUtils;

import java.io.Serializable;

public class BgStyle implements Serializable {
    int size;

    String label;

    String imagePath;

    int mode;

    public BgStyle(int size, String label, String imagePath, int mode) {
        this.size = size;
        this.label = label;
        this.imagePath = imagePath;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSize() {
        return size;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Unlike getLabel, this passes the label through FileUtils.getFileName rather than returning
     * it as is.
     */
    public String getLabelText() {
        return FileUtils.getFileName(label);
    }
}
