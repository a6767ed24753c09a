/*
 * Fills rights-grid cells in the mall_item_quanyi layout from permission beans: the icon loaded
 * from getImage through PicassoUtil, and the name below it.
 */
package com.dorrivik.qlyigou1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.PicassoUtil;

import java.util.List;

/**
 * Cells of the members' rights grid (VipFra, ChooseVipFra): the right's icon and name.
 */
public class QuanYiAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.PermissionBean> list;

    public QuanYiAdapter(Context context, List<ResultBean.PermissionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView index the list directly and are never
        // called in that case.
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
        // A view is inflated only when none is offered for reuse. Both the icon and the name are
        // set on every bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_quanyi, parent, false);
        ResultBean.PermissionBean item = list.get(position);
        PicassoUtil.setImag(context, item.getImage(), (ImageView) view.findViewById(R.id.iv_quanyi));
        ((TextView) view.findViewById(R.id.tv_quanyi)).setText(item.getName());
        return view;
    }
}
