package com.brivinex.beauty.bean;

import java.util.List;

/**
 * Each dataList entry is an encoded effect string, decoded by EffectParser.parseTopics.
 */
public class EncTopicBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Entries stay encoded until parsed; the list is null until the response fills it.
         */
        private List<String> dataList;

        public List<String> getDataList() {
            return dataList;
        }
    }
}
