/*
 * Reply bean of the price request in two levels: ret is the status and result.dataList holds the
 * price items. Each DataListBean keeps an item's id, name, current and original price, their
 * descriptions, a price type and two UI flags. The outer beans have getters only. The items have a
 * setter for every field except showLabel, so a caller can build or change items, but showLabel
 * keeps the value it was filled with.
 */
package net.sourceforge.gallarel.model.net;

import java.util.List;

/**
 * Reply of the price request (AppConfig.getPriceUrl): ret 0 with result.dataList on success.
 */
public class PriceResponse {
    private ResultBean result;
    /**
     * An int defaults to 0, so a reply with no ret reads the same as a success.
     */
    private int ret;

    public ResultBean getResult() {
        return result;
    }

    public int getRet() {
        return ret;
    }

    public static class ResultBean {
        /**
         * Null when the reply has no dataList. The getter returns this list itself, so changes
         * made through it change the bean.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * One price item. price and sprice (the original price) are decimal strings such as
         * "12.00"; priceType is a type name such as "NONE".
         */
        public static class DataListBean {
            private int id;
            private String name;
            /**
             * The prices are strings such as "12.00", so nothing here rounds them. Parse them
             * where a caller needs the numbers.
             */
            private String price;
            private String sprice;
            private String priceDesc;
            private String spriceDesc;
            private String priceType;
            private boolean selected;
            private boolean showLabel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public String getPriceType() {
                return priceType;
            }

            public String getSprice() {
                return sprice;
            }

            public String getSpriceDesc() {
                return spriceDesc;
            }

            public boolean isSelected() {
                return selected;
            }

            public boolean isShowLabel() {
                return showLabel;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceDesc(String priceDesc) {
                this.priceDesc = priceDesc;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

            /**
             * Only marks this one item. Nothing here clears selected on the other items of the
             * list.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            public void setSpriceDesc(String spriceDesc) {
                this.spriceDesc = spriceDesc;
            }
        }
    }
}
