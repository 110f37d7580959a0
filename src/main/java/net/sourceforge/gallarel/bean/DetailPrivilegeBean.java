/*
 * Holds the title, detail text, picture resource id and background colour for one VIP privilege
 * entry as plain fields with getters and setters. Either build it empty and fill it through the
 * setters, or pass all four values to the constructor at once.
 */
package net.sourceforge.gallarel.bean;

/**
 * VIP特权详情对象
 */
public class DetailPrivilegeBean {
    private int mColor; // 背景颜色
    private String mTitle; // 小标题
    private String mMsg; // 详情文字信息
    private int mPicDrawableId; // 图片资源ID

    /**
     * Leaves both ints at 0 and both strings null until the setters run.
     */
    public DetailPrivilegeBean() {

    }

    /**
     * Takes title, message, drawable id, then colour, which is not the field order; both trailing
     * arguments are ints, so swapping them still compiles.
     */
    public DetailPrivilegeBean(String title, String msg, int drawableId, int color) {
        mTitle = title;
        mMsg = msg;
        mPicDrawableId = drawableId;
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getPicDrawableId() {
        return mPicDrawableId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setPicDrawableId(int picDrawableId) {
        mPicDrawableId = picDrawableId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
