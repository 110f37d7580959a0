/*
 * Holds one caption line's text, label, start time, text style and image. The copy constructor
 * shares the strings and builds new ShotImageTextStyle and ShotImage objects from the source's.
 */
package com.brivinex.beauty.edit;

import com.brivinex.anima.model.ShotImage;
import com.brivinex.anima.model.ShotImageTextStyle;

import java.io.Serializable;

/**
 * No equals override, so indexOf and remove on a list of these match by identity.
 */
public class EditTimeBean implements Serializable {
    private String text;//文字内容
    private String label;
    private float startTime;//开始时间
    private ShotImageTextStyle textStyle;//文字样式
    private ShotImage shotImage;
    /**
     * Leaves every field null and startTime at zero.
     */
    public EditTimeBean() {
    }

    public EditTimeBean(EditTimeBean bean) {
        this.label = bean.getLabel();
        this.textStyle = new ShotImageTextStyle(bean.getTextStyle());
        this.startTime = bean.getStartTime();
        this.text = bean.getText();
        this.shotImage = new ShotImage(bean.getShotImage());
    }

    public ShotImage getShotImage() {
        return shotImage;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setShotImage(ShotImage shotImage) {
        this.shotImage = shotImage;
    }

    public void setTextStyle(ShotImageTextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ShotImageTextStyle getTextStyle() {
        return textStyle;
    }

    public String getText() {
        return text;
    }

    public float getStartTime() {
        return startTime;
    }

    /**
     * Only the copy constructor assigns label; there is no setter.
     */
    public String getLabel() {
        return label;
    }
}
