package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The shops the user follows, in the rows of the shop lists. A tap reports the row position.
 */
public class ShopCollectedAdapter extends ShopListAdapter {

    public ShopCollectedAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }
}
