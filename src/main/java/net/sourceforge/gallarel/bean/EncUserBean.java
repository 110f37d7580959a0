package net.sourceforge.gallarel.bean;

/**
 * Answer of the user info request; result.userInfo is the encrypted user record.
 */
public class EncUserBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Still encrypted; it has to be decrypted into a UserInfo before its fields can be read.
         */
        private String userInfo;

        public String getUserInfo() {
            return userInfo;
        }
    }
}
