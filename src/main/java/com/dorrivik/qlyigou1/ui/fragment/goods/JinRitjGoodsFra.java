/*
 * Provides only the title and an indexProduct request with type "1"; GoodsListPageFra does the
 * fetching, paging and opening.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import java.util.Map;

/**
 * All of today's picks (home section type "1").
 */
public class JinRitjGoodsFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "今日推荐";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "indexProduct");
        params.put("type", "1");
    }
}
