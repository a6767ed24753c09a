/*
 * Shows the VIP cards of the given list with name and price, and marks at most one of them by its
 * background. The caller picks a card by passing its position to setChoose. setChoose stores the
 * position and calls notifyDataSetChanged, so every visible cell is redrawn with the right
 * background.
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
 * Cells of the VIP cards on sale (ChooseVipFra): name and price; the chosen card is outlined.
 */
public class VipCardAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.VipBean> list;
    /** The chosen card's position, -1 before a card is chosen. */
    private int choose = -1;

    public VipCardAdapter(Context context, List<ResultBean.VipBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setChoose(int choose) {
        this.choose = choose;
        // Without this refresh, the old and new cells would keep their backgrounds until they are
        // rebound.
        notifyDataSetChanged();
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
                : LayoutInflater.from(context).inflate(R.layout.mall_item_vip_card, parent, false);
        ResultBean.VipBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_vip_name)).setText(item.getVipName());
        ((TextView) view.findViewById(R.id.tv_vip_price)).setText("¥" + item.getVipPrice());
        // Each bind sets the background, so a recycled cell drops an earlier outline; with choose
        // at -1 or past the end, no cell is outlined.
        view.setBackgroundResource(position == choose
                ? R.drawable.shape_vip_recharge_red_white : R.drawable.shape_vip_recharge_grey_white);
        return view;
    }
}
