/*
 * Read-only holder for background choices grouped by name: result holds the groups, and each group
 * lists backgrounds with an icon, a full image, a square image and a VIP flag.
 */
package com.brivinex.beauty.bean;

import java.util.List;

public class BgBean {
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
            private String name;
            /**
             * Null when the group has no backgrounds, and the getter returns this list itself
             * rather than a copy.
             */
            private List<BackgroundListBean> backgroundList;

            public String getName() {
                return name;
            }

            public List<BackgroundListBean> getBackgroundList() {
                return backgroundList;
            }

            public static class BackgroundListBean {
                private String name;
                private String icon;
                private String image;
                private String squareImage;
                /**
                 * A missing flag reads as false, which treats the background as not VIP.
                 */
                private boolean vip;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getImage() {
                    return image;
                }

                public String getSquareImage() {
                    return squareImage;
                }

                public boolean isVip() {
                    return vip;
                }
            }
        }
    }
}
