/*
 * Holder for one decoded effect: an animation id, cartoon id, background voice name, name, mm
 * string, price and bought flag.
 */
package com.brivinex.beauty.bean;

import java.io.Serializable;

public class TopicBean {
    private EffBean eff;

    public EffBean getEff() {
        return eff;
    }

    /**
     * Field names match the snake_case keys of the decoded effect JSON. Serializable so it can be
     * passed as an extra.
     */
    public static class EffBean implements Serializable {
        private int anim_id;
        private int cartoon_id;
        private String bg_voice_name;
        private String name;
        private String mm;
        /**
         * price is a float, so decimal amounts are not held exactly; it reads as 0 when absent.
         */
        private float price;
        private boolean is_buy;

        public int getAnim_id() {
            return anim_id;
        }

        public int getCartoon_id() {
            return cartoon_id;
        }

        public String getBg_voice_name() {
            return bg_voice_name;
        }

        public String getName() {
            return name;
        }

        public String getMm() {
            return mm;
        }

        /**
         * mm and is_buy are the only fields with setters, so they are the only ones that can
         * change once the bean is filled.
         */
        public void setMm(String mm) {
            this.mm = mm;
        }

        public float getPrice() {
            return price;
        }

        public boolean isIs_buy() {
            return is_buy;
        }

        public void setIs_buy(boolean is_buy) {
            this.is_buy = is_buy;
        }
    }
}
