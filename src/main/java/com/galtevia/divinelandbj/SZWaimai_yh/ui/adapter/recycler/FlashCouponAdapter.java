/*
 * Shows a caller-supplied list of coupon beans, one item_flash_coupon row each, without the shared
 * base adapter. Amount, price and end date are formatted into string resources, the button always
 * gets the same yellow style and label, and a row click is forwarded with its position and bean to
 * an optional OnItemClickListener. MyViewHolder looks up the child views once by id and caches
 * them.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashCouponAdapter extends RecyclerView.Adapter<FlashCouponAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument; the adapter holds the caller's list
     * itself, so the caller must notify the adapter after changing it.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    Context mContext;

    public FlashCouponAdapter(List<BaseResultBean.DataListBean> dataListBeans, Context context) {
        this.dataListBeans = dataListBeans;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent the inflater ignores the root's layout_width and layout_height from
        // the XML, and RecyclerView's layout manager supplies default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_flash_coupon, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Each format string takes one value from the bean, so each resource must hold exactly the
        // matching placeholder.
        holder.tv_md_price.setText(String.format(mContext.getResources().getString(R.string.coupon_amount), dataListBeans.get(i).getAmount()));
        holder.tv_other.setText(String.format(mContext.getResources().getString(R.string.coupon_price), dataListBeans.get(i).getPrice()));
        holder.tv_date.setText(String.format(mContext.getResources().getString(R.string.coupon_end_date), dataListBeans.get(i).getEndDate()));
        dataListBeans.get(i).getCouponType();
        // Every row gets the same background and label whatever the coupon type is.
        holder.tv_get.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_app_yellow_14));
        holder.tv_get.setText("使用");
        // A new listener is set on every bind and captures the index i from that bind; if the list
        // changes without a rebind, the index can point at a different item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, clicks are ignored.
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(holder.itemView, i, dataListBeans.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache from view id to child view, filled lazily by getView.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();
        TextView tv_md_price, tv_other, tv_date, tv_get;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_md_price = (TextView) getView(R.id.tv_md_price);
            tv_other = (TextView) getView(R.id.tv_other);
            tv_date = (TextView) getView(R.id.tv_date);
            tv_get = (TextView) getView(R.id.tv_get);
        }

        /**
         * Returns the cached view, or finds it in itemView and stores it; an id missing from the
         * layout stores null, which counts as a miss, so findViewById runs again on every call.
         */
        public View getView(int id) {
            View childView = mViewMap.get(id);
            if (null == childView) {
                childView = itemView.findViewById(id);
                mViewMap.put(id, childView);
            }
            return childView;
        }
    }

    /**
     * Optional row-click callback; may stay null.
     */
    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
