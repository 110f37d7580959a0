/*
 * Read-only login check result: whether the account is signed in on another device.
 */
package com.brivinex.beauty.bean;

public class LoginCheck {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean otherDeviceLogin;

        public boolean isOtherDeviceLogin() {
            return otherDeviceLogin;
        }
    }
}
