/*
 * Shows a list of cash-back records for goods: one row per record with the goods name, the amount
 * already returned, the total amount, the start time and a colored status badge. Rows read
 * straight from the list passed to the constructor, so the size and the binding follow whatever
 * that list holds. The inner holder finds each child view once and caches it in a map.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMoneyListAdapter extends RecyclerView.Adapter<ReturnMoneyListAdapter.MyViewHolder> {

    Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list by reference, so a null
     * argument makes getItemCount fail.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();

    public ReturnMoneyListAdapter(List<BaseResultBean.DataListBean> dataListBeans, Context mContext) {
        this.dataListBeans = dataListBeans;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_return_money, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each text gets a fixed label prefix in front of the bean's value; a null value would
        // show up as the text "null" after the label.
        BaseResultBean.DataListBean dataListBean = dataListBeans.get(position);
        holder.tv_good_name.setText("商品：" + dataListBean.getGoodName());
        holder.tv_yet_recode_money.setText("已返金额：" + dataListBean.getYetRecodeMoney());
        holder.tv_recode_money.setText("返现总金额：" + dataListBean.getRecodeMoney());
        holder.tv_return_money_start_time.setText(dataListBean.getCreateTime());
        // Status codes 0 to 3 each set a label, a background shape and a text color together. 0
        // and 2 share the green style, 1 is red and 3 is grey. Any other value, including null,
        // leaves the badge exactly as the holder last showed it.
        if ("0".equals(dataListBean.getStatus())) {
            holder.return_money_state.setText("返现中");
            holder.return_money_state.setBackgroundResource(R.drawable.shape_bg_state_green);
            holder.return_money_state.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else if ("1".equals(dataListBean.getStatus())) {
            holder.return_money_state.setText("待激活");
            holder.return_money_state.setBackgroundResource(R.drawable.shape_bg_state_red);
            holder.return_money_state.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if ("2".equals(dataListBean.getStatus())) {
            holder.return_money_state.setText("已激活");
            holder.return_money_state.setBackgroundResource(R.drawable.shape_bg_state_green);
            holder.return_money_state.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else if ("3".equals(dataListBean.getStatus())) {
            holder.return_money_state.setText("已完成");
            holder.return_money_state.setBackgroundResource(R.drawable.shape_bg_state_grey);
            holder.return_money_state.setTextColor(mContext.getResources().getColor(R.color.grey));
        }
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    /**
     * Caches child views by id so each findViewById runs at most once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Must stay declared above the TextView fields. Field initializers run in textual order
         * right after super(itemView), so the map has to exist before getView is called from them.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * These initializers run once per holder, before the constructor body, and itemView is
         * already set by then. They bind the five named children of the item layout.
         */
        TextView tv_good_name = (TextView) getView(R.id.tv_good_name);
        TextView tv_yet_recode_money = (TextView) getView(R.id.tv_yet_recode_money);
        TextView tv_recode_money = (TextView) getView(R.id.tv_recode_money);
        TextView tv_return_money_start_time = (TextView) getView(R.id.tv_return_money_start_time);
        TextView return_money_state = (TextView) getView(R.id.return_money_state);

        /**
         * Looks the view up in the map first. On a miss it searches itemView and stores the
         * result, even if that result is null.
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
}
