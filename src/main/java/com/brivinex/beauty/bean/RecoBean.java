package com.brivinex.beauty.bean;

import java.util.List;

/**
 * One iFlytek dictation result: sn is the sentence serial number, ls marks the last segment, and
 * each ws entry is a word whose first cw candidate is used.
 */
public class RecoBean {
    /**
     * sn and ls are primitives, so a result without them reads 0 and false.
     */
    private int sn;
    private boolean ls;
    private List<WsBean> ws;

    public int getSn() {
        return sn;
    }

    public boolean isLs() {
        return ls;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    /**
     * A word with an empty cw list has no candidate to use.
     */
    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }
        }
    }
}
