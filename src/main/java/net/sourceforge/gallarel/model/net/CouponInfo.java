/*
 * Mirrors a coupon lookup response: a message, an integer ret code and a nested ResultBean that
 * describes the coupon. ResultBean holds the coupon's name, discount text, status and expiry time.
 * It implements Serializable while the outer class does not, so only the nested result can be
 * passed on by Java serialization.
 */
package net.sourceforge.gallarel.model.net;

import java.io.Serializable;

public class CouponInfo {
    private String msg;
    private ResultBean result;
    private int ret;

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

    public static class ResultBean implements Serializable{
        /**
         * Status values: -1 not recognized, 0 unused, 1 already used. setStatus does not check
         * them, and a new bean reads 0, the same as UNUSED.
         */
        public static final int NOT_RECOGNIZED=-1;
        public static final int UNUSED=0;
        public static final int HAD_USED=1;

        private String name;
        /**
         * Kept as text, so no numeric parsing happens here.
         */
        private String discount;
        private int status;
        /**
         * Defaults to 0 when unset.
         */
        private long expireTime;

        public String getDiscount() {
            return discount;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
