package com.brivinex.beauty.bean;

import java.util.List;

/**
 * Each mmList entry is an encoded effect string, decoded by EffectParser.parseMmEffects.
 */
public class MmBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Holds the strings still encoded; the list is null until the response fills it.
         */
        private List<String> mmList;

        public List<String> getMmList() {
            return mmList;
        }
    }
}
