/*
 * Lists downline users in item_popularize_subordinate rows with nickname, user name, avatar and a
 * paid marker, built directly on RecyclerView.Adapter. The list passed to the constructor replaces
 * the default empty one and is read on every bind and count. The caller therefore owns that list
 * and must notify the adapter after changing it. MyHolder caches each looked-up view by id, so
 * findViewById runs about once per view per holder.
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
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPopularizeSubordinateAdapter extends RecyclerView.Adapter<MyPopularizeSubordinateAdapter.MyHolder> {

    Context mContext;

    /**
     * Overwritten by the constructor; passing null there makes getItemCount throw.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();

    public MyPopularizeSubordinateAdapter(List<BaseResultBean.DataListBean> dataListBeans, Context mContext){
         this.dataListBeans = dataListBeans;
         this.mContext = mContext;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // the RecyclerView without adding it, since RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popularize_subordinate,parent,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_user_name.setText(dataListBeans.get(position).getNickName());
        holder.tv_user_phone.setText(dataListBeans.get(position).getUserName());
        ImgLoad.loadHeader(mContext,holder.iv_header_img, dataListBeans.get(position).getUserUrl());
        // Only "1" shows the paid marker; the else branch is needed so recycled rows drop it.
        if("1".equals(dataListBeans.get(position).getPayStatus())){
            holder.tv_user_is_pay.setVisibility(View.VISIBLE);
        }else{
            holder.tv_user_is_pay.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             }
         });
    }

    @Override
    public int getItemCount() {
        return  dataListBeans.size();
    }


    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class MyHolder  extends RecyclerView.ViewHolder{

        /**
         * Per-holder map from view id to view; an id that is not found is stored as null and
         * searched again on the next call.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();

        TextView tv_user_name;
        TextView tv_user_phone;
        TextView tv_user_is_pay;
        CircleImageView iv_header_img;

        public MyHolder(View itemView) {
            super(itemView);
            // All four views are resolved once here, so onBindViewHolder only reads the fields.
            tv_user_name = (TextView) getView(R.id.tv_user_name);
            tv_user_phone = (TextView) getView(R.id.tv_user_phone);
            tv_user_is_pay = (TextView) getView(R.id.tv_user_is_pay);
            iv_header_img = (CircleImageView) getView(R.id.iv_header_img);

        }

        /**
         * 获取itemView中,指定控件的View
         */
        public View getView(int viewId) {
            View view = mViewMap.get(viewId);
            if (view == null) {
                // Searches this row's view tree and then caches the result for later calls with
                // the same id.
                view = itemView.findViewById(viewId);
                mViewMap.put(viewId, view);
            }
            return view;
        }
    }
}
