// Stand-in for Umeng social SHARE_MEDIA (com.umeng.socialize.bean, not served here): the
// sign-in platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ;

    public String getName() {
        return name();
    }
}
