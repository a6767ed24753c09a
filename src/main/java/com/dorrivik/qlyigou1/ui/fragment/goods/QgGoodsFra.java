package com.dorrivik.qlyigou1.ui.fragment.goods;

import java.util.Map;

/**
 * The flash sale: the goods of the current session.
 */
public class QgGoodsFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "限时抢购";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "flashSaleProduct");
    }
}
