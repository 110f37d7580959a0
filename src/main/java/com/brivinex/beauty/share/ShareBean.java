/*
 * Serializable share target holding an icon resource, a type code and a label. The static arrays
 * are parallel: index i of titles, icons and types describes one target.
 */
package com.brivinex.beauty.share;

import com.almefen.texttopicture.R;

import java.io.Serializable;

public class ShareBean implements Serializable {

    final static public String titles[] = {"QQ好友", "微信好友"};
    final static public int icons[] = {R.drawable.ic_qq, R.drawable.ic_wx};
    final static public int types[] = {1, 2};
    int icon;
    int type;
    String title;


    public ShareBean(int icon, int type, String title) {
        this.icon = icon;
        this.type = type;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
