/*
 * Shows recharge options, each with a pay amount and a cash-back amount, from a caller-supplied
 * list. The option at mPosition is highlighted with the red shape and the rest are grey. A tap
 * passes the option to the click listener and then rebinds every row, so a new mPosition set
 * through setmPosition during that call shows at once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipRechargeAdapter extends RecyclerView.Adapter<VipRechargeAdapter.MyViewHolder> {

    List<BaseResultBean.DataListBean> dataListBeans =new ArrayList<>();
    public VipRechargeAdapter(List<BaseResultBean.DataListBean> ps) {
        this. dataListBeans=ps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_recharge_select, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        BaseResultBean.DataListBean dataListBean = dataListBeans.get(i);
        holder.tv_recharge.setText("充值"+dataListBean.getPayMoney());
        holder.tv_vip_return_money.setText("返现"+dataListBean.getReturnMoney());
        // The tap is caught on rl_recharge_select, but the listener receives the whole itemView.
        holder.rl_recharge_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap returns before the refresh, so the highlight does
                // not move.
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(holder.itemView, i, dataListBeans.get(i));
                // A full refresh is used because both the previously highlighted row and the newly
                // highlighted row must change background.
                notifyDataSetChanged();
            }
        });
        // mPosition starts at 0, so the first option is highlighted until setmPosition is called.
        // A value outside 0..size-1 highlights no row.
        if (i == getmPosition()){
            holder.rl_recharge_select.setBackgroundResource(R.drawable.shape_vip_recharge_red_white);
        }else {
            holder.rl_recharge_select.setBackgroundResource(R.drawable.shape_vip_recharge_grey_white);
        }
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Cache of views by id, filled lazily by getView. It is declared first because the view
         * fields below call getView in their initializers.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();
        TextView  tv_recharge= (TextView)getView(R.id.tv_recharge);
        TextView  tv_vip_return_money= (TextView)getView(R.id.tv_vip_return_money);
        RelativeLayout rl_recharge_select = (RelativeLayout) getView(R.id.rl_recharge_select);

        public MyViewHolder(View itemView) {
            super(itemView);
        }
        public View getView(int id) {
            View v = mViewMap.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViewMap.put(id, v);
            }
            return v;
        }
    }

    /**
     * Index of the highlighted option; it is not checked against the list size.
     */
    private int mPosition;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
