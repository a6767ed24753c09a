package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's group-buy orders of one list type ("0" open, "1" filled up, "2" failed): the goods,
 * the shop, how many of the group have joined, and the amount paid. A tap reports the row.
 */
public class PingTuanOrderListAdapter extends LineAdapter<ResultBean.DataListBean> {
    private final String type;
    private OrderListAdapter.OnItemClickListener listener;

    public PingTuanOrderListAdapter(Context context, List<ResultBean.DataListBean> list, String type) {
        super(context, list);
        this.type = type;
    }

    public void setOnItemClickListener(OrderListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The state of the list type, as the rows show it. */
    public static String state(String type) {
        if ("1".equals(type)) {
            return "拼团成功";
        }
        if ("2".equals(type)) {
            return "拼团失败";
        }
        return "拼团中";
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, final int position) {
        holder.setLine(item.getProductTitle(), item.getShopName() + "  " + state(type)
                + "  已拼" + item.getCount() + "/" + item.getTotalCount() + "人", "¥" + item.getPayPrice());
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
