/*
 * A standalone RecyclerView adapter for reward orders, over a list handed to the constructor. Each
 * row shows the order number, a shipped or not-shipped badge chosen by whether a logistics number
 * is present, the goods name and count, and the creation time, each through a string-resource
 * format. MyHolder caches view lookups by id, and a row tap passes the view, position and bean to
 * an OnItemClickListener.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TimerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopularizeRewardOrderListAdapter extends RecyclerView.Adapter<PopularizeRewardOrderListAdapter.MyHolder> {
    Context mContext;
    /**
     * Replaced by the constructor's list, which is kept by reference, so the count and binds
     * follow that list once the adapter is notified of changes.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    /**
     * Must be set before any row is tapped, since the row click handler calls it directly.
     */
    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;

    public PopularizeRewardOrderListAdapter(List<BaseResultBean.DataListBean> dataListBeanList, Context context) {
        this.dataListBeans = dataListBeanList;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popularize_reward_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Each format string receives the field as its argument; here the order number fills
        // popularize_order_num.
        holder.tv_order_num.setText(String.format(mContext.getResources().getString(R.string.popularize_order_num),dataListBeans.get(position).getOrderNum()));
        // TextUtils.isEmpty treats null and "" alike, so both give the not-shipped badge. Each
        // branch sets text, background and color, so a recycled row never keeps the other state.
        if(!TextUtils.isEmpty(dataListBeans.get(position).getLogisticsNum())){
            holder.tv_goods_state.setText(mContext.getResources().getString(R.string.popularize_order_send));
            holder.tv_goods_state.setBackgroundResource(R.drawable.shape_bg_state_green);
            holder.tv_goods_state.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }else {
            holder.tv_goods_state.setText(mContext.getResources().getString(R.string.popularize_order_no_send));
            holder.tv_goods_state.setBackgroundResource(R.drawable.shape_bg_state_grey);
            holder.tv_goods_state.setTextColor(mContext.getResources().getColor(R.color.grey));
        }
        holder.tv_goods_name.setText(dataListBeans.get(position).getGoodName());
        holder.tv_goods_num.setText(String.format(mContext.getResources().getString(R.string.popularize_reward_num),dataListBeans.get(position).getGoodNum()));
        // The creation time is first formatted by TimerUtil.formatTimeyyMMddHHmmss, then placed
        // into the start-time string.
        holder.tv_order_time.setText(String.format(mContext.getResources().getString(R.string.popularize_order_start_time), TimerUtil.formatTimeyyMMddHHmmss(dataListBeans.get(position).getCreateTime())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the bean is read from the list
                // again when the tap happens.
                onItemClickListener.onItemClick(holder.itemView,position, dataListBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Declared before the view fields because their initializers call getView, which needs
         * this map; field initializers run in order after super(itemView), so itemView is already
         * set.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        TextView tv_order_num = (TextView) getView(R.id.tv_order_num);
        TextView tv_goods_state = (TextView) getView(R.id.tv_goods_state);
        TextView tv_goods_name = (TextView) getView(R.id.tv_goods_name);
        TextView tv_goods_num = (TextView) getView(R.id.tv_goods_num);
        TextView tv_order_time = (TextView) getView(R.id.tv_order_time);

        public MyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks a view up once and caches it by id. A missing id stores null, so each later call
         * for that id searches again.
         */
        public View getView(int viewId) {
            View view = mViewMap.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViewMap.put(viewId, view);
            }
            return view;
        }
    }

    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
