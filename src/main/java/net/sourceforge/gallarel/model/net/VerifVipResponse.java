/*
 * Mirrors a VIP verification reply, with ret and msg at the top and a result whose data holds the
 * user's VIP state. Reading that state means going through getResult().getData(). Either level is
 * null until its setter runs, because nothing here creates it.
 */
package net.sourceforge.gallarel.model.net;

public class VerifVipResponse {

    private ResultBean result;
    private int ret;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class ResultBean {
        private UserVipInfo data;

        public UserVipInfo getData() {
            return data;
        }

        public void setData(UserVipInfo data) {
            this.data = data;
        }

        /**
         * Both flags default to false and expireTime to 0 when unset.
         */
        public static class UserVipInfo {
            private boolean isForever;
            private boolean isVip;
            private long expireTime;
            /**
             * Typed as Object, so any value can be stored here, and callers must check its runtime
             * type before casting.
             */
            private Object description;

            public Object getDescription() {
                return description;
            }

            public long getExpireTime() {
                return expireTime;
            }

            /**
             * The getters are named isIsForever and isIsVip, matching the setters setIsForever and
             * setIsVip.
             */
            public boolean isIsForever() {
                return isForever;
            }

            public boolean isIsVip() {
                return isVip;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public void setIsForever(boolean isForever) {
                this.isForever = isForever;
            }

            public void setIsVip(boolean isVip) {
                this.isVip = isVip;
            }
        }
    }
}
