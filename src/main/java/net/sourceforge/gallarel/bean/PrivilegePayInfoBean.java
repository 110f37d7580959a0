/*
 * Carries one VIP purchase: product id, payment type, type, source, total amount and coupon code.
 * Implementing Serializable lets an instance be written out whole with Java serialization, and
 * every field is a primitive or a String, both of which serialize.
 */
package net.sourceforge.gallarel.bean;

import java.io.Serializable;

/**
 * VIP特权支付信息对象
 *
 */
public class PrivilegePayInfoBean implements Serializable {
    private int objectId; // 购买的商品ID
    private int payType; // 支付方式
    private String type; // 类型
    private String refer; // 来源
    private float totalPrice; // 支付总金额
    private String lotteryCode; // 优惠券码

    /**
     * Leaves the ints and the price at 0 and the strings null until the setters run.
     */
    public PrivilegePayInfoBean() {

    }

    /**
     * Argument order is objectId, payType, type, refer, totalPrice, lotteryCode. Because type and
     * refer are both Strings and both ids are ints, swapping either pair still compiles.
     */
    public PrivilegePayInfoBean(int objectId, int payType, String type,
                                String refer, float totalPrice, String lotteryCode) {
        this.objectId = objectId;
        this.payType = payType;
        this.type = type;
        this.refer = refer;
        this.totalPrice = totalPrice;
        this.lotteryCode = lotteryCode;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getPayType() {
        return payType;
    }

    public String getRefer() {
        return refer;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
