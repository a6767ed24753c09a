/*
 * Fills a ListView row for each coupon in the list given at construction, showing its price
 * condition, its date and its amount. The type passed in applies to every row. With "0", rows are
 * fully opaque and a tap hands the row position to the listener set by setOnItemClickListener.
 * With any other type, rows are drawn at half alpha and get no click handler. The list is held as
 * given, so the caller changes it and calls notifyDataSetChanged itself.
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
 * Coupons of the coupon picker: type "0" usable ones (a tap picks one), "1" the ones that can't
 * be used for this order (greyed).
 */
public class SelectTicketAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean> list;
    private final String type;
    /**
     * Optional; while it is null, taps on usable rows do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public SelectTicketAdapter(Context context, List<ResultBean.DataListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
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
        // Reuses the recycled row when the ListView hands one over, otherwise inflates the shared
        // one-line layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false);
        ResultBean.DataListBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_line_title)).setText("满" + item.getCouponPrice() + "可用");
        ((TextView) view.findViewById(R.id.tv_line_sub)).setText(item.getCouponDate());
        ((TextView) view.findViewById(R.id.tv_line_right)).setText("¥" + item.getCouponAmount());
        view.setAlpha("0".equals(type) ? 1f : 0.5f);
        // The handler is rebuilt on every bind so that it captures this row's position; any type
        // other than "0" gets none.
        view.setOnClickListener("0".equals(type) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        } : null);
        return view;
    }
}
