package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The user's coupons of one state (type "0" unused, "1" used, "2" expired; the last two greyed):
 * the amount off, the order amount it needs, the shop and the last day. A tap reports the row.
 */
public class UserTicketAdapter extends RecyclerView.Adapter<UserTicketAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;
    private final String type;
    private ShopTicketsAdapter.OnItemClickListener listener;

    public UserTicketAdapter(Context context, List<ResultBean.DataListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(ShopTicketsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        ((TextView) holder.find(R.id.tv_line_title)).setText("满" + item.getCouponPrice() + "可用");
        ((TextView) holder.find(R.id.tv_line_sub)).setText(item.getShopName() + "  有效期至" + item.getCouponDate());
        ((TextView) holder.find(R.id.tv_line_right)).setText("¥" + item.getCouponAmount());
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

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        <V extends View> V find(int id) {
            return itemView.findViewById(id);
        }
    }
}
