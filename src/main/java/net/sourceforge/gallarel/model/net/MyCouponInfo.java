/*
 * Adds the coupon code to the inherited name, discount, status and expiry fields.
 */
package net.sourceforge.gallarel.model.net;

import java.io.Serializable;

public class MyCouponInfo extends CouponInfo.ResultBean implements Serializable{
    private String lotteryCode;

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }
}
