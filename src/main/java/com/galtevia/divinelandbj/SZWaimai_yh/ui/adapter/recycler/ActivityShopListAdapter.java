/*
 * Builds one row per shop activity bean, showing the activity text, its total number, the count of
 * buy orders, and the shop's name, address, phone and logo. Every activity and shop field comes
 * from the first entry of the bean's activity list. MyHolder finds its views once, when it is
 * created, and onBindViewHolder only fills them in. A click listener can be stored with
 * setOnItemClickListener.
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityShopListAdapter extends RecyclerView.Adapter<ActivityShopListAdapter.MyHolder> {

    /**
     * The constructor replaces this initial list with its argument, stored as the same object, so
     * the caller's list and this adapter share their items.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    Context mContext;

    public ActivityShopListAdapter(List<BaseResultBean.DataListBean> dataListBeans, Context mContext) {
        this.dataListBeans = dataListBeans;
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_shop_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // getActivites() must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        // getNum is the format argument of the activity_num_total string.
        holder.tv_activity_num_total.setText(String.format(mContext.getResources().getString(R.string.activity_num_total), dataListBeans.get(position).getActivites().get(0).getNum()));

        // A null or empty order list shows "0". Otherwise the list size is shown, so three orders
        // show "3".
        if (dataListBeans.get(position).getBuyOrders() == null || dataListBeans.get(position).getBuyOrders().size() == 0) {

            holder.tv_activity_num_verification.setText(String.format(mContext.getResources().getString(R.string.activity_num_verification), "0"));

        } else {
            holder.tv_activity_num_verification.setText(String.format(mContext.getResources().getString(R.string.activity_num_verification), String.valueOf(dataListBeans.get(position).getBuyOrders().size())));
        }

        // Turns "<br>" markers in the name into line breaks the TextView can show.
        holder.tv_activity_content.setText(dataListBeans.get(position).getActivites().get(0).getName().replace("<br>","\n"));
        holder.tv_shop_name.setText(dataListBeans.get(position).getActivites().get(0).getShopName());
        // A null or empty address leaves the text after the label blank instead of printing
        // "null"; the phone line below follows the same rule.
        holder.tv_shop_address.setText("地址：" + (TextUtils.isEmpty(dataListBeans.get(position).getActivites().get(0).getShopAddress()) ? "" : dataListBeans.get(position).getActivites().get(0).getShopAddress()));
        holder.tv_shop_phone.setText("电话：" + (TextUtils.isEmpty(dataListBeans.get(position).getActivites().get(0).getShopPhone()) ? "" : dataListBeans.get(position).getActivites().get(0).getShopPhone()));
        // An empty logo string becomes null because Picasso rejects an empty path. A null path
        // makes no request and shows the placeholder.
        Picasso.get().load(TextUtils.isEmpty(dataListBeans.get(position).getActivites().get(0).getShopLogo()) ? null : dataListBeans.get(position).getActivites().get(0).getShopLogo()).placeholder(R.mipmap.ic_touxiangs).into(holder.img_shop_icon);


    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    protected OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_activity_content;
        TextView tv_activity_num_total;
        TextView tv_activity_num_verification;
        TextView tv_shop_name,tv_shop_address,tv_shop_phone;
        CircleImageView img_shop_icon;

        /**
         * Cache from view id to found view, kept per holder.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();

        public MyHolder(View itemView) {
            super(itemView);

            tv_activity_content = (TextView) getView(R.id.tv_activity_content);
            tv_activity_num_total = (TextView) getView(R.id.tv_activity_num_total);
            tv_activity_num_verification = (TextView) getView(R.id.tv_activity_num_verification);
            tv_shop_address = (TextView) getView(R.id.tv_shop_address);
            tv_shop_phone = (TextView) getView(R.id.tv_shop_phone);
            tv_shop_name = (TextView) getView(R.id.tv_shop_name);
            img_shop_icon = (CircleImageView) getView(R.id.img_shop_icon);


        }

        /**
         * Returns the view for id, searching itemView only on the first request. An id that isn't
         * found caches null, so the next call searches again.
         */
        public View getView(int id) {

            View view = mViewMap.get(id);

            if (view == null){

                view = itemView.findViewById(id);

                mViewMap.put(id,view);
            }

            return view;
        }
    }
}
