/*
 * Runs GoodsListPageFra's goods listing as a keyword search limited to one shop, and uses the
 * keyword as the screen title.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import com.dorrivik.qlyigou1.ui.fragment.goods.GoodsListPageFra;

import java.util.Map;

/**
 * The goods of one shop ("shopId") that match the keyword ("searchKey").
 */
public class ShopGoodsSearchResultFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return getArguments().getString("searchKey");
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "searchProduct");
        params.put("keywords", getArguments().getString("searchKey"));
        params.put("shopId", getArguments().getString("shopId"));
    }
}
