package com.dorrivik.qlyigou1.ui.fragment.goods;

import java.util.Map;

/**
 * The zone page (the home page's zone picture): the zone's goods.
 */
public class ZhanQuFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "精选专区";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "zoneProduct");
    }
}
