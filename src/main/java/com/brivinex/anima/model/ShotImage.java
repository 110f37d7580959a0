/*
 * Serializable model of one placed image: its source and edited album images, crop and display
 * rectangles, alpha, rotation, scale, order, layer, start time, a path and a JSON attribute
 * string. setParam and getParam keep extra string properties in that JSON text, parsed on each
 * call. getScale repairs a non-positive scale to 1 when it is read. The copy constructor copies
 * values field by field but shares the rectangle and album-image objects with its source.
 */
package com.brivinex.anima.model;

import android.CartoonLog;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShotImage implements Serializable {
    private AlbumImage image;
    private AlbumImage mask;
    // 裁剪区域
    private CGRect cropRect = new CGRect();
    private CGRect displayRect = new CGRect();
    /**
     * Left at 0 by the no-argument constructor unless setAlpha is called.
     */
    private float alpha;
    private String path;
    private String attributes;

    private int order;
    private int layer;
    private int rotation = 0; // 旋转角度
    private float scale = 1; // 缩放比例
    private float startTime;

    public ShotImage() {

    }

    public ShotImage(ShotImage copy) {
        // The CGRect and AlbumImage objects are shared, not cloned, so a change made to one
        // through the copy also shows in the source. Scale goes through getScale, so a source
        // scale of 0 becomes 1 in both objects.
        cropRect = copy.getCropRect();
        image = copy.getSourceImage();
        displayRect = copy.getDisplayRect();
        attributes = copy.getAttributes();
        order = copy.getOrder();
        layer = copy.getLayer();
        mask = copy.getEditedImage();
        path = copy.getImagePath();
        rotation = copy.getRotation();
        scale = copy.getScale();
        alpha = copy.getAlpha();
        startTime = copy.getStartTime();
    }


    public String getAttributes() {
        return attributes;
    }


    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setSourceImage(AlbumImage image) {
        // The image must not be null, since its path is read for the log before the field is
        // assigned.
        CartoonLog.log(String.valueOf(image.getPath()));
        this.image = image;

    }


    public void setImagePath(String path) {
        this.path = path;
    }


    /**
     * 设置额外属性
     *
     * @param key
     * @param value
     */
    public void setParam(String key, String value) {
        // Merges into the existing JSON text as AV.setParam does. Invalid stored text leaves
        // attributes unchanged and only prints the exception.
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

    public float getAlpha() {
        return alpha;
    }


    public String getParam(String key) {
        try {
            // Yields the empty string when attributes is empty, the key is missing or the text
            // does not parse.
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


    public void setScale(float value) {
        this.scale = value;
    }


    public void setEditedImage(AlbumImage mask) {
        this.mask = mask;
    }


    public int getLayer() {
        return layer;
    }

    public float getScale() {
        // 比例不能为0
        if (scale <= 0) {
            scale = 1;
        }
        return scale;
    }


    public int getOrder() {
        return this.order;
    }


    public AlbumImage getSourceImage() {
        return this.image;
    }


    public AlbumImage getEditedImage() {
        return this.mask;
    }

    public CGRect getCropRect() {
        return cropRect;
    }

    public String getImagePath() {
        return path;
    }

    public CGRect getDisplayRect() {
        return displayRect;
    }

    public int getRotation() {
        return this.rotation;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }


}
