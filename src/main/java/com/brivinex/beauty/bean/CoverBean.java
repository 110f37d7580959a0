/*
 * Read-only holder for cover styles: result holds unnamed groups, and each group lists covers with
 * an icon, two images, a colour, a font and two flags.
 */
package com.brivinex.beauty.bean;

import java.util.List;

public class CoverBean {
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
             * Groups carry no name field here, unlike the background holder, so only their order
             * tells them apart.
             */
            private List<CoverListBean> coverList;

            public List<CoverListBean> getCoverList() {
                return coverList;
            }

            public static class CoverListBean {
                private String name;
                private String icon;
                private String image;
                private String squareImage;
                /**
                 * color and font are kept as raw strings; nothing here parses or checks them.
                 */
                private String color;
                private String font;
                /**
                 * The field keeps the is prefix, so its getter is isIsVip; both flags read as
                 * false when never set.
                 */
                private boolean isVip;
                private boolean isRecommend;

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

                public String getColor() {
                    return color;
                }

                public String getFont() {
                    return font;
                }

                public boolean isIsVip() {
                    return isVip;
                }

                public boolean isIsRecommend() {
                    return isRecommend;
                }
            }
        }
    }
}
