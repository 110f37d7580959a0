/*
 * Read-only result holding one flag: whether a free VIP grant applies.
 */
package com.brivinex.beauty.bean;

public class SevenBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean freeVip;

        public boolean isFreeVip() {
            return freeVip;
        }
    }
}
