/*
 * A Serializable wrapper holding a single EffBean, which is a plain record of effect fields with a
 * getter and setter for each and no other logic.
 */
package com.brivinex.beauty.fmod.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java serialization computes one from the class shape. Adding,
 * removing or retyping a field here or in EffBean therefore makes previously serialized instances
 * fail to deserialize.
 */
public class MmEffBean implements Serializable {


    /**
     * Null until setEff is called, and getEff then returns null.
     */
    private EffBean eff;



    public EffBean getEff() {
        return eff;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to that EffBean are seen
     * through getEff; null is accepted.
     */
    public void setEff(EffBean eff) {
        this.eff = eff;
    }

    /**
     * Plain data holder for an effect entry; field names match the snake_case keys they carry, so
     * renaming a field breaks the mapping. EffBean implements Serializable so that a MmEffBean
     * with eff set can be serialized.
     */
    public static class EffBean implements Serializable {

        /**
         * Int fields start at 0 and String fields at null until their setters run, so an unfilled
         * EffBean reads as all zeros and nulls.
         */
        private int index;
        private int from;
        /**
         * Both timestamps are int, so any value stored here must fit in the signed 32-bit range.
         */
        private int exp_timestamp;
        private int net_timestamp;
        private int id;
        private String name;
        private String icon_url;
        private String mm;
        private int mode_type;
        private int param_type;
        private int male_type;
        private int vip;
        private String openid_md5;
        private int p1;
        private int p2;
        private int p3;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public int getExp_timestamp() {
            return exp_timestamp;
        }

        public void setExp_timestamp(int exp_timestamp) {
            this.exp_timestamp = exp_timestamp;
        }

        public int getNet_timestamp() {
            return net_timestamp;
        }

        public void setNet_timestamp(int net_timestamp) {
            this.net_timestamp = net_timestamp;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getMm() {
            return mm;
        }

        public void setMm(String mm) {
            this.mm = mm;
        }

        public int getMode_type() {
            return mode_type;
        }

        public void setMode_type(int mode_type) {
            this.mode_type = mode_type;
        }

        public int getParam_type() {
            return param_type;
        }

        public void setParam_type(int param_type) {
            this.param_type = param_type;
        }

        public int getMale_type() {
            return male_type;
        }

        public void setMale_type(int male_type) {
            this.male_type = male_type;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getOpenid_md5() {
            return openid_md5;
        }

        public void setOpenid_md5(String openid_md5) {
            this.openid_md5 = openid_md5;
        }

        public int getP1() {
            return p1;
        }

        public void setP1(int p1) {
            this.p1 = p1;
        }

        public int getP2() {
            return p2;
        }

        public void setP2(int p2) {
            this.p2 = p2;
        }

        public int getP3() {
            return p3;
        }

        public void setP3(int p3) {
            this.p3 = p3;
        }
    }
}
