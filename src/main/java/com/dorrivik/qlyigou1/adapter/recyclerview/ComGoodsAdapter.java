/*
 * Binds each goods item of the given list into a RecyclerView cell: image through PicassoUtil,
 * title, price, struck-through old price and sales count. A tap hands the cell's position to the
 * listener set by setOnItemClickListener, and the caller looks the item up in its own list.
 * SearchGoodAdapter subclasses this without changes, so search results share the layout and click
 * path.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.PicassoUtil;

import java.util.List;

/**
 * Goods cells of the two-column category goods lists: picture, title, price, old price, sales.
 */
public class ComGoodsAdapter extends RecyclerView.Adapter<ComGoodsAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;
    /**
     * Null until set; taps are ignored until then.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }


    public ComGoodsAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        PicassoUtil.setImag(context, item.getProductImage(), (ImageView) holder.find(R.id.iv_goods_img));
        ((TextView) holder.find(R.id.tv_goods_title)).setText(item.getProductTitle());
        ((TextView) holder.find(R.id.tv_goods_price)).setText("¥" + item.getProductPrice());
        TextView oldPrice = holder.find(R.id.tv_goods_old_price);
        // A null old price shows empty text instead of "¥null"; the sales line below follows the
        // same rule.
        oldPrice.setText(item.getProductOldPrice() == null ? "" : "¥" + item.getProductOldPrice());
        // setFlags replaces the paint's flags, so strike-through and anti-aliasing are set
        // together on every bind.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) holder.find(R.id.tv_goods_sales)).setText(item.getProductSales() == null ? "" : "已售" + item.getProductSales());
        // A new listener is made on each bind so that it carries the position of the item now in
        // the cell.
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
            // V is inferred from the caller's target type, so assigning to a mismatched view type
            // throws ClassCastException at the call site.
            return itemView.findViewById(id);
        }
    }
}
