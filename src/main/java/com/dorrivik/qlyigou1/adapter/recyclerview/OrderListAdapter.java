/*
 * Binds each order of the given list into an order card. The card shows the shop name, a state
 * text from stateName, all goods lines joined into one multi-line text, and a total line with the
 * summed item count and the order amount. stateName is public and static, so other screens can map
 * the same state codes. Taps report the bound position to the listener set by
 * setOnItemClickListener.
 */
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
 * The mall's order lists (MyOrderFra, TuikuanOrderFra): per order its shop, state, goods and
 * amount; a tapped row is reported to the OnItemClickListener. The group-buy list
 * (PingTuanOrderListAdapter) reports a tapped row through the same listener type.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private Context context;
    private List<ResultBean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public OrderListAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The text of an order's state ("1".."9", see getOrderList). */
    public static String stateName(String status) {
        // Null gives empty text, as does any code not listed, such as "6".
        if (status == null) {
            return "";
        }
        switch (status) {
            case "1":
                return "待付款";
            case "2":
                return "待发货";
            case "3":
                return "待收货";
            case "4":
                return "待评价";
            case "5":
                return "已取消";
            case "7":
                return "退款中";
            case "8":
                return "退款成功";
            case "9":
                return "拒绝退款";
            default:
                return "";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mallorders_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        holder.tvShopName.setText(item.getShopName());
        holder.tvState.setText(stateName(item.getStatus()));
        // Each goods line reads as name, space, spec, " ×" and count; newlines go only between
        // lines, so there is no trailing newline.
        StringBuilder goods = new StringBuilder();
        int count = 0;
        // A null goods list leaves the goods text empty and the count at 0.
        if (item.getOrderItem() != null) {
            for (ResultBean.DataListBean.OrderItem line : item.getOrderItem()) {
                if (goods.length() > 0) {
                    goods.append('\n');
                }
                // A null spec becomes empty text; a null product name is appended by StringBuilder
                // as "null".
                goods.append(line.getProductName()).append(' ').append(line.getSkuName() == null ? "" : line.getSkuName())
                        .append(" ×").append(line.getCount());
                // The count string is parsed as a decimal int, so lines with counts "2" and "3"
                // give a total of 5. A null or non-numeric count makes parseInt throw
                // NumberFormatException out of the bind.
                count += Integer.parseInt(line.getCount());
            }
        }
        holder.tvGoods.setText(goods.toString());
        holder.tvTotal.setText("共" + count + "件商品 合计：¥" + item.getOrderAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopName;
        TextView tvState;
        TextView tvGoods;
        TextView tvTotal;

        /**
         * The four text views are looked up once per created holder, not on each bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tv_shopName);
            tvState = itemView.findViewById(R.id.tv_state);
            tvGoods = itemView.findViewById(R.id.tv_goods);
            tvTotal = itemView.findViewById(R.id.tv_total);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
