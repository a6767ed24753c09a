/*
 * Shows each message in a one-line row: the title on top, the content below it and the creation
 * date as the right-hand text.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's messages: title, text and date.
 */
public class MessageAdapter extends LineAdapter<ResultBean.DataListBean> {

    public MessageAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, int position) {
        holder.setLine(item.getTitle(), item.getContent(), item.getCreatedDate());
    }
}
