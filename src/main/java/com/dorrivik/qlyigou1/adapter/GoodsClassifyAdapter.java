package com.dorrivik.qlyigou1.adapter;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * Sub-category rows of the goods list's category menu, as in a category's cells.
 */
public class GoodsClassifyAdapter extends ClassifyAdapter {

    public GoodsClassifyAdapter(Context context, List<ResultBean.DataListBean.ChildrenListBean> list) {
        super(context, list);
    }
}
