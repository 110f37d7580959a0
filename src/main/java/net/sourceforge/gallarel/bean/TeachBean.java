/*
 * Models one entry of the how-to-use guide as a title, a message and a flag that records whether
 * the entry is shown expanded. setExpand lets that flag change in place.
 */
package net.sourceforge.gallarel.bean;

/**
 * 如何使用界面指导item
 */
public class TeachBean {

    private String mTitle;
    private String mMsg;
    private boolean mExpand;

    public TeachBean() {

    }

    /**
     * isExpand gives the starting state; the no-argument constructor leaves it false.
     */
    public TeachBean(String title, String msg, boolean isExpand) {
        mTitle = title;
        mMsg = msg;
        mExpand = isExpand;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
