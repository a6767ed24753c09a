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
 * The user's group-buy orders of one list type ("0" open, "1" filled up, "2" failed): the goods,
 * the shop, how many of the group have joined, and the amount paid. A tap reports the row.
 */
public class PingTuanOrderListAdapter extends RecyclerView.Adapter<PingTuanOrderListAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;
    private final String type;
    private OrderListAdapter.OnItemClickListener listener;

    public PingTuanOrderListAdapter(Context context, List<ResultBean.DataListBean> list, String type) {
        this.context = context;
        this.list = list;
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        ((TextView) holder.find(R.id.tv_line_title)).setText(item.getProductTitle());
        ((TextView) holder.find(R.id.tv_line_sub)).setText(item.getShopName() + "  " + state(type)
                + "  已拼" + item.getCount() + "/" + item.getTotalCount() + "人");
        ((TextView) holder.find(R.id.tv_line_right)).setText("¥" + item.getPayPrice());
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
