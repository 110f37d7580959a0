/*
 * Holds one frame in one of two forms: just a frame bitmap, or a path, index, width and height
 * without any bitmap. A preview bitmap can be attached afterwards with setPreviewBitmap.
 */
package com.brivinex.beauty.media.video;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CutFrame implements Serializable {
    private String path;
    private int width;
    private int height;
    int index;
    Bitmap frameBitmap;
    Bitmap previewBitmap;

    /**
     * This constructor leaves path null and index, width and height at 0.
     */
    public CutFrame(Bitmap frameBitmap){
        this.frameBitmap = frameBitmap;
    }

    public CutFrame(String path, int index, int width, int height){
        this.path = path;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public Bitmap getPreviewBitmap(){
        return previewBitmap;
    }

    public int getWidth() {
        return width;
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }
}
