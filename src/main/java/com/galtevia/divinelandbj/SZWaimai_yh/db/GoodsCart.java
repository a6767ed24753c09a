/*
 * Holds one cart row's values as plain fields: an int quantity and six strings, filled through
 * setters after the no-arg constructor.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.db;

/**
 * One row of the {@code goodscart} table (see {@link DbUtil}).
 */
public class GoodsCart {
    /**
     * buycount starts at 0 when it is never set, while the String fields start as null, so a row
     * built without calling every setter carries nulls.
     */
    private int buycount;
    private String goodsid;
    /**
     * goodsimg holds a single string, whereas GoodsBean holds a list of image strings, so the two
     * types don't line up field for field.
     */
    private String goodsimg;
    /**
     * Both prices are strings, so any total needs parsing first, and null or non-numeric text
     * makes Double.parseDouble throw.
     */
    private String goodsmdprice;
    private String goodsname;
    private String goodsprice;
    private String shopid;

    public GoodsCart() {
    }

    public int getBuycount() {
        return buycount;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public String getGoodsmdprice() {
        return goodsmdprice;
    }

    public void setGoodsmdprice(String goodsmdprice) {
        this.goodsmdprice = goodsmdprice;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
