package com.galtevia.divinelandbj.SZWaimai_yh.db;

import java.math.BigDecimal;

/**
 * Cart totals of one shop: price, market (md) price and number of items.
 * An empty cart keeps the defaults (zero), which callers add to directly.
 */
public class GoodsResult {
    private int count;
    private BigDecimal mdprice = BigDecimal.ZERO;
    private BigDecimal price = BigDecimal.ZERO;

    public GoodsResult() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getMdprice() {
        return mdprice;
    }

    public void setMdprice(BigDecimal mdprice) {
        this.mdprice = mdprice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
