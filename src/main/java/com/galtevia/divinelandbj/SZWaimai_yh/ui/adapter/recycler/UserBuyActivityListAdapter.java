/*
 * Shows purchased activities from a caller-supplied list in item_user_buy_activity rows, filling
 * in the name, start and end times, city and money through string resource templates. The list is
 * held by reference, so the caller changes it and notifies the adapter. Row clicks go to the
 * listener set with setOnItemClickListener. That listener must be set before the first click,
 * since the handler calls it directly.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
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

public class UserBuyActivityListAdapter extends RecyclerView.Adapter<UserBuyActivityListAdapter.MyHolder> {
    /**
     * Replaced by the constructor argument; getItemCount reads its size.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    Context mContext;
    public UserBuyActivityListAdapter(List<BaseResultBean.DataListBean> dataListBeans,Context context) {
        this.dataListBeans = dataListBeans;
        this.mContext = context;
    }

    @Override
    public UserBuyActivityListAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent. RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_user_buy_activity, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int i) {
        holder.tv_activity_name.setText(dataListBeans.get(i).getActivityName());
        // Each time is first formatted by TimerUtil and then placed into its resource template
        // through String.format.
        holder.tv_activity_start_time.setText(String.format(mContext.getResources().getString(R.string.activity_start_time), TimerUtil.formatTimeyyMMddHHmmss(dataListBeans.get(i).getStartTime())));
        holder.tv_activity_end_time.setText(String.format(mContext.getResources().getString(R.string.activity_end_time), TimerUtil.formatTimeyyMMddHHmmss(dataListBeans.get(i).getEndTime())));
        holder.tv_activity_city.setText(String.format(mContext.getResources().getString(R.string.activity_city), dataListBeans.get(i).getCity()));
        holder.tv_activity_money.setText(String.format(mContext.getResources().getString(R.string.activity_money), dataListBeans.get(i).getMoney()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the position and bean captured when the row was bound.
                onItemClickListener.onItemClick(holder.itemView, i, dataListBeans.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        /**
         * Cache of views by id, filled lazily by getView. It must be declared before the view
         * fields: field initializers run in textual order after super(itemView), and those
         * initializers call getView.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();
        TextView tv_activity_name = (TextView) getView(R.id.tv_activity_name);
        TextView tv_activity_city = (TextView) getView(R.id.tv_activity_city);
        TextView tv_activity_money = (TextView) getView(R.id.tv_activity_money);
        TextView tv_activity_start_time = (TextView) getView(R.id.tv_activity_start_time);
        TextView tv_activity_end_time = (TextView) getView(R.id.tv_activity_end_time);

        public MyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the cached view, or finds it in itemView and caches it. An id that is not found
         * stores null, which reads as absent, so it is searched for again on the next call.
         */
        public View getView(int id) {
            View v = mViewMap.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViewMap.put(id, v);
            }
            return v;
        }
    }
}
