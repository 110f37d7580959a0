/*
 * Builds a fixed sample price entry (id 100, price "10.00", sprice "78.90", priceType "NONE") with
 * empty price text.
 */
package android;

import net.sourceforge.gallarel.model.net.PriceResponse;

public class SampleProductFactory {
    /**
     * Returns a new bean on each call, so callers may change it freely.
     */
    public static PriceResponse.ResultBean.DataListBean createDoubleElevenMember() {
        PriceResponse.ResultBean.DataListBean item = new PriceResponse.ResultBean.DataListBean();
        item.setId(100);
        item.setPrice("10.00");
        item.setPriceDesc("");
        item.setName("双日会员");
        item.setSprice("78.90");
        item.setPriceDesc("");
        item.setPriceType("NONE");

        return item;
    }
}
