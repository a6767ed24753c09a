/*
 * Carries one dish's menu data and cart state in plain mutable fields, filled through setters
 * after the no-arg constructor. Nothing here checks the values or keeps them consistent, so
 * whoever sets buyCount, canAdd and the shop and type fields is responsible for making them agree.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import java.util.ArrayList;

/**
 * A dish of a shop menu as the goods list shows it: built from {@link BaseResultBean.DataListBean.GoodsBean}
 * plus its type, shop, whether the shop is open ({@code canAdd}) and how many are in the cart ({@code buyCount}).
 */
public class GoodsBean {
    /**
     * buyCount is an int and reads 0 until it is set, while every String field reads null until it
     * is set.
     */
    private int buyCount;
    private boolean canAdd;
    /**
     * count is a String kept apart from buyCount; no method converts one into the other or keeps
     * them in step.
     */
    private String count;
    private String goodsdesc;
    private String goodsid;
    private ArrayList<String> goodsimage;
    private String goodsname;
    /**
     * Both prices are strings, so any total needs parsing first, and null or non-numeric text
     * makes Double.parseDouble throw.
     */
    private String mdprice;
    private String price;
    private String shopid;
    private String typeId;
    private String typeName;

    public GoodsBean() {
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public ArrayList<String> getGoodsimage() {
        return goodsimage;
    }

    /**
     * The setter keeps the caller's list object and the getter returns that same object, so a
     * change made through either reference shows up in this bean.
     */
    public void setGoodsimage(ArrayList<String> goodsimage) {
        this.goodsimage = goodsimage;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getMdprice() {
        return mdprice;
    }

    public void setMdprice(String mdprice) {
        this.mdprice = mdprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
