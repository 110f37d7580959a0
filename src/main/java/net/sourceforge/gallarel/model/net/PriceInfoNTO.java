/*
 * Holds one pricing option as two float amounts, sprice and price, each paired with its own
 * description string, plus an alias and a type. Every field is set on its own through a plain
 * setter, so nothing here keeps the two amounts consistent or ties a description to its amount.
 */
package net.sourceforge.gallarel.model.net;

public class PriceInfoNTO {
    private float sprice;
    private float price;
    private String spriceDesc;
    private String priceDesc;
    private String alias;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public void setSpriceDesc(String spriceDesc) {
        this.spriceDesc = spriceDesc;
    }

    public String getAlias() {
        return alias;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public float getSprice() {
        return sprice;
    }

    public String getSpriceDesc() {
        return spriceDesc;
    }
}
