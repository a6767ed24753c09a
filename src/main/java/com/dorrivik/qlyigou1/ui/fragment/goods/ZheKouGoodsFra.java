package com.dorrivik.qlyigou1.ui.fragment.goods;

import java.util.Map;

/**
 * All of the discount zone (home section type "3").
 */
public class ZheKouGoodsFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "折扣专区";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "indexProduct");
        params.put("type", "3");
    }
}
