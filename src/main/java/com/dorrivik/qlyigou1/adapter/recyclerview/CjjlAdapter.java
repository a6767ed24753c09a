/*
 * Shows each draw record in a one-line LineAdapter row: prize title on top, creation date below,
 * and empty text on the right.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's lottery draws: the prize and the date.
 */
public class CjjlAdapter extends LineAdapter<ResultBean.DataListBean> {

    public CjjlAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, int position) {
        holder.setLine(item.getPrizeTitle(), item.getCreatedDate(), "");
    }
}
