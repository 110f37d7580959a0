/*
 * Holds the current user and a VIP override in static fields and answers login and VIP checks from
 * them. A user counts as logged in whenever a user object is set. VIP is true when the override is
 * on; otherwise it is true only when a set user reports isIsVip.
 */
package android;

import net.sourceforge.gallarel.bean.UserInfo;
import net.sourceforge.gallarel.model.net.VerifVipResponse;

public class VipManager {
    private static final String TAG = "bkt";

    private static UserInfo.InfoBean userInfo;
    private static VerifVipResponse.ResultBean.UserVipInfo vipInfo;

    /**
     * When enabled, isVip returns true even with no user logged in.
     */
    private static boolean  vipOverride = false;

    public static void setVipOverride(boolean enable) {
        vipOverride = enable;
    }

    public static void setUserInfo(UserInfo.InfoBean infoBean) {
        userInfo = infoBean;
    }

    public static boolean isLoggedIn() {
        return userInfo != null;
    }

    public static void clearUserInfo() {
        userInfo = null;
    }

    public static boolean isVip() {
        if (vipOverride) return true;

        if (userInfo != null) {
            return isLoggedIn() && userInfo.isIsVip();
        }

        return false;
    }

    public static UserInfo.InfoBean getUserInfo() {
        return userInfo;
    }

    public static void clearVipInfo() {
        vipInfo = null;
    }
}
