/*
 * Binds each order line of the given list into the order-goods row layout: image through
 * PicassoUtil, product name, spec name, price with a currency sign and count with a multiplication
 * sign. A recycled row is reused when given, and every field is set on each bind. A null list
 * counts as empty, and there is no click handling.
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
 * The goods lines of one of the user's orders: picture, name, spec, price and count.
 */
public class UserOrderGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean.OrderItem> list;

    public UserOrderGoodsAdapter(Context context, List<ResultBean.DataListBean.OrderItem> list) {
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
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the ListView to attach it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mallorders_item_goods, parent, false);
        }
        ResultBean.DataListBean.OrderItem item = list.get(position);
        PicassoUtil.setImag(context, item.getImage(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_heavy)).setText(item.getSkuName());
        ((TextView) convertView.findViewById(R.id.tvPriceNew)).setText("¥" + item.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_real_num)).setText("×" + item.getCount());
        return convertView;
    }
}
