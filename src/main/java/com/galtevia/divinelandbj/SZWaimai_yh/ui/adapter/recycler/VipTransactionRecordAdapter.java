/*
 * Lists membership card transactions from a caller-supplied list in item_vip_transactionrecord
 * rows, showing the type name, creation time and a signed amount. The adapter has no click
 * handling.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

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

public class VipTransactionRecordAdapter extends RecyclerView.Adapter<VipTransactionRecordAdapter.MyViewHolder> {
    List<BaseResultBean.DataListBean> dataListBeans =new ArrayList<>();
    public VipTransactionRecordAdapter(List<BaseResultBean.DataListBean> ps) {
        this. dataListBeans=ps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_transactionrecord, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {

        BaseResultBean.DataListBean dataListBean = dataListBeans.get(i);
        holder.type_name.setText(dataListBean.getTypeName());
        holder.create_time.setText(dataListBean.getCreateTime());
        // The sign comes only from keys. A value of "0" gives, for example, "+ 50" for payMoney
        // "50", while any other value, including null, gives "- 50". payMoney itself is shown
        // unchanged.
        if ("0".equals(dataListBean.getKeys())) holder.pay_money.setText("+ "+dataListBean.getPayMoney());
        else   holder.pay_money.setText("- "+dataListBean.getPayMoney());
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Cache of views by id. It must precede the view fields, whose initializers fill it
         * through getView once super(itemView) has set itemView.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();
        TextView  type_name= (TextView)getView(R.id.type_name);
        TextView  create_time= (TextView)getView(R.id.create_time);
        TextView  pay_money= (TextView)getView(R.id.pay_money);

        public MyViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Returns the cached view or finds it in itemView and caches it. An id that is not found
         * is searched for again on each call.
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
