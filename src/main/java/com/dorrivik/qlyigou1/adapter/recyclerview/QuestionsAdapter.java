/*
 * Shows each question's title as the only text of a one-line row, clearing the lower and right
 * texts. Each bind installs a click handler that hands the row's bound position to the listener
 * set by setOnItemClickListener. While no listener is set, taps are ignored.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The frequently asked questions, one title a row. A tap reports the row position.
 */
public class QuestionsAdapter extends LineAdapter<ResultBean.DataListBean> {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public QuestionsAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, final int position) {
        holder.setLine(item.getTitle(), "", "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }
}
