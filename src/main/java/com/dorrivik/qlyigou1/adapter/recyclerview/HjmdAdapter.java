/*
 * Shows each winner entry in a one-line row: the user's name as title, the prize title below, and
 * empty text on the right.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The lottery's winners: who won which prize.
 */
public class HjmdAdapter extends LineAdapter<ResultBean.UserListBean> {

    public HjmdAdapter(Context context, List<ResultBean.UserListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.UserListBean item, int position) {
        holder.setLine(item.getUserName(), item.getPrizeTitle(), "");
    }
}
