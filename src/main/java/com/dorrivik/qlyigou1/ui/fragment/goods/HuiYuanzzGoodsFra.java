package com.dorrivik.qlyigou1.ui.fragment.goods;

import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.Map;

/**
 * All of the member zone (home section type "2"); as on the home page, only members may
 * open its goods.
 */
public class HuiYuanzzGoodsFra extends GoodsListPageFra {
    @Override
    public String getTitleName() {
        return "会员专区";
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("cmd", "indexProduct");
        params.put("type", "2");
    }

    @Override
    protected boolean mayOpen() {
        if (SharePrefUtil.getBoolean(getContext(), "isvip", false)) {
            return true;
        }
        ToastUtil.show("只有会员才能购买该商品");
        return false;
    }
}
