/*
 * Shows one row per group-buy bean: the user name as the title, the created date as the sub line,
 * and a "去拼团" button on the right. The button passes the row position to OnGoGroup, and the
 * receiver looks up the bean from its own list.
 */
package com.dorrivik.qlyigou1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * Open group buys of a product: who started it and when; "去拼团" joins it through the listener.
 */
public class LvGroupAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean> list;
    /**
     * Set through setOnGoGroupListener and may stay null, in which case clicks do nothing. It is
     * read when the click happens, so a listener set after the rows are drawn still works.
     */
    private OnGoGroup onGoGroup;

    public interface OnGoGroup {
        void goGroup(int postion);
    }

    public LvGroupAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnGoGroupListener(OnGoGroup onGoGroup) {
        this.onGoGroup = onGoGroup;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false);
        ResultBean.DataListBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_line_title)).setText(item.getUserName());
        ((TextView) view.findViewById(R.id.tv_line_sub)).setText(item.getCreatedDate());
        TextView go = view.findViewById(R.id.tv_line_right);
        go.setText("去拼团");
        // Binding replaces the recycled view's old listener, so the click reports this row's
        // position and not a stale one.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoGroup != null) {
                    onGoGroup.goGroup(position);
                }
            }
        });
        return view;
    }
}
