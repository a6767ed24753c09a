/*
 * Provides only the title and an indexProduct request with type "4"; listing, paging and opening
 * come from GoodsListPageFra.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import java.util.Map;

/**
 * All new arrivals (home section type "4").
 */
public class XinPinGoodsFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "新品上市";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "indexProduct");
        params.put("type", "4");
    }
}
