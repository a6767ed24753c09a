/*
 * Lists goods rows, each showing a product image, title, price, a struck-through old price,
 * comment count, good-rating, sales count, and a tag when shopType is "1". Row views come from
 * ButterKnife binding in ViewHolder. onBindViewHolder fills them from the bean at the position. A
 * tap on a row reports that position to OnItemClickListener.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.List;

public class GoodsCollectedAdapter extends RecyclerView.Adapter<GoodsCollectedAdapter.ViewHolder> {
    private Context context;
    private List<ResultBean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public GoodsCollectedAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // root without attaching it; RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_collected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // setFlags replaces the paint's flags with the strike-through flag, so the old price is
        // drawn struck through on every bind.
        holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price is shown as "¥" plus the raw string, or hidden when empty. A recycled row
        // therefore never keeps another item's old price.
        if (!StringUtil.isEmpty(list.get(position).getProductOldPrice())){
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText("¥"+list.get(position).getProductOldPrice());
        }else {
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }

        // The image is loaded through PicassoUtil.setImag from the row's product image field.
        PicassoUtil.setImag(context,list.get(position).getProductImage(),holder.ivGoods);
        // An empty field clears the view's text so a recycled row shows no stale data.
        if (!StringUtil.isEmpty(list.get(position).getProductTitle())){
            holder.tvGoodName.setText(list.get(position).getProductTitle());
        }else {
            holder.tvGoodName.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getProductPrice())){
            holder.tvGoodPrice.setText("¥"+list.get(position).getProductPrice());
        }else {
            holder.tvGoodPrice.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getProductComment())){
            holder.tvGoodComment.setText("评论："+list.get(position).getProductComment());
        }else {
            holder.tvGoodComment.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getProductGoodComment())){
            holder.tvHpl.setText("好评率："+list.get(position).getProductGoodComment());
        }else {
            holder.tvHpl.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getProductSales())){
            holder.tvGoodSale.setText("已售："+list.get(position).getProductSales());
        }else {
            holder.tvGoodSale.setText("");
        }

        // A listener must be set through setOnItemClickListener before any tap, since onClick
        // calls it without a null check.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(position);
            }
        });

        // Only the exact string "1" shows tvZy; null or any other value hides it.
        if(list.get(position).getShopType()!=null&&list.get(position).getShopType().equals("1")){
            holder.tvZy.setVisibility(View.VISIBLE);
        }else{
            holder.tvZy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as the
     * holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goodName)
        TextView tvGoodName;
        @BindView(R.id.tv_zy)
        TextView tvZy;
        @BindView(R.id.tv_goodPrice)
        TextView tvGoodPrice;
        @BindView(R.id.tv_originalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_goodComment)
        TextView tvGoodComment;
        @BindView(R.id.tv_hpl)
        TextView tvHpl;
        @BindView(R.id.tv_goodSale)
        TextView tvGoodSale;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
