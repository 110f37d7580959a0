/*
 * Read-only holder for a banner response: result, then a list of entries, each with an id, title,
 * cover image, type code and address.
 */
package com.brivinex.beauty.bean;

import java.util.List;

public class Banner {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            /**
             * id and type are ints, so an absent value reads as 0, while the string fields read as
             * null.
             */
            private int id;
            private String title;
            private String cover;
            private int type;
            private String url;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
