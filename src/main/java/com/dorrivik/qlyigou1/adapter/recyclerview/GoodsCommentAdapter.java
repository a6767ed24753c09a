/*
 * Shows each comment in a one-line row: the user name as title, the comment text below, and on the
 * right the score followed by a points character, or empty text when the score is null.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * Comments on a goods: who, the score and text, and the date.
 */
public class GoodsCommentAdapter extends LineAdapter<ResultBean.DataListBean> {

    public GoodsCommentAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, int position) {
        holder.setLine(item.getUserName(), item.getCommentContent(),
                item.getCommentScore() == null ? "" : item.getCommentScore() + "分");
    }
}
