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
 * Sub-category rows of the goods list's category menu.
 */
public class GoodsClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean.ChildrenListBean> list;

    public GoodsClassifyAdapter(Context context, List<ResultBean.DataListBean.ChildrenListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_text, parent, false);
        ResultBean.DataListBean.ChildrenListBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_item_text)).setText(item.getChildCategoryName());
        return view;
    }
}
