/*
 * Fills order-page rows from cart lines: the picture, the product name, the SKU name, the price
 * prefixed with ¥, and the count prefixed with x, so a count of 2 shows "x2".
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
 * The cart lines of one shop on the order page: picture, name, spec, price and pieces.
 */
public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<ResultBean.DataListBean.CartListBean> list;

    public OrderGoodsAdapter(Context context, List<ResultBean.DataListBean.CartListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list must be non-null before the adapter is set on a
        // list view.
        return list.size();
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
        // A view is inflated only when none is offered for reuse. Every field is set below on each
        // bind, so a reused row shows none of its previous line.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mallorders_item_goods, parent, false);
        }
        ResultBean.DataListBean.CartListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.getImage(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_heavy)).setText(bean.getSkuName());
        ((TextView) convertView.findViewById(R.id.tvPriceNew)).setText("¥" + bean.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_real_num)).setText("x" + bean.getCount());
        return convertView;
    }
}
