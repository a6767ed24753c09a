package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's coupons of one state (type "0" unused, "1" used, "2" expired; the last two greyed):
 * the amount off, the order amount it needs, the shop and the last day. A tap reports the row.
 */
public class UserTicketAdapter extends LineAdapter<ResultBean.DataListBean> {
    private final String type;
    private ShopTicketsAdapter.OnItemClickListener listener;

    public UserTicketAdapter(Context context, List<ResultBean.DataListBean> list, String type) {
        super(context, list);
        this.type = type;
    }

    public void setOnItemClickListener(ShopTicketsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, final int position) {
        holder.setLine("满" + item.getCouponPrice() + "可用", item.getShopName() + "  有效期至" + item.getCouponDate(),
                "¥" + item.getCouponAmount());
        holder.itemView.setAlpha("0".equals(type) ? 1f : 0.5f);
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
