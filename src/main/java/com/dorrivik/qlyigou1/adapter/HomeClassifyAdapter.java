/*
 * Puts a fixed "首页" cell first and the category names after it, so every position past 0 maps to
 * list index position - 1.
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
 * Cells of the home page's category popup: "首页" first, then the categories, so a cell's
 * position is the position of its home page tab.
 */
public class HomeClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean> list;

    public HomeClassifyAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list still shows the home cell. For example, 5 categories give 6 cells.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no bean behind it and yields null. Position 3 yields list index 2.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_text, parent, false);
        ((TextView) view.findViewById(R.id.tv_item_text)).setText(
                position == 0 ? "首页" : list.get(position - 1).getCategoryName());
        return view;
    }
}
