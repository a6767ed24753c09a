package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's team (the users who registered with the user's invite code): name and phone.
 */
public class TuiGuangAdapter extends LineAdapter<ResultBean.DataListBean> {

    public TuiGuangAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, int position) {
        holder.setLine(item.getUserName(), item.getMobile(), "");
    }
}
