package com.ch999.imjiuji.realm.object;

/**
 * A product card sent in the chat; the service keys it by uqId, the chat by ppid. Name, price and
 * stock text are what the card shows.
 */
public class IMProductDataBean {
    private String ppid;
    private String uqId;
    private String name;
    private String price;
    private String stockText;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUqId() {
        return uqId;
    }

    public void setUqId(String uqId) {
        this.uqId = uqId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStockText() {
        return stockText;
    }

    public void setStockText(String stockText) {
        this.stockText = stockText;
    }
}
