/*
 * Decrypted user record as a data bean: info holds the display name, avatar, VIP flag and the VIP
 * start and end times in milliseconds. It has getters only, so the private fields are set from
 * outside these methods, and info is null until something fills it.
 */
package net.sourceforge.gallarel.bean;

/**
 * Decrypted user record: name, avatar and VIP period (times in milliseconds).
 */
public class UserInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String icon;
        private boolean isVip;
        /**
         * Both times default to 0 when the record leaves them out.
         */
        private long vipCreatedTime;
        private long vipExpireTime;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public long getVipCreatedTime() {
            return vipCreatedTime;
        }

        public long getVipExpireTime() {
            return vipExpireTime;
        }
    }
}
