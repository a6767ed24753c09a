package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * Goods cells of the search results, as in the category goods lists.
 */
public class SearchGoodAdapter extends ComGoodsAdapter {

    public SearchGoodAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }
}
