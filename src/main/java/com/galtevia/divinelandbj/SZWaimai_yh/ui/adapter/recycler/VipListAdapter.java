/*
 * Lists membership cards from a caller-supplied list in item_vipcard rows, showing the card name,
 * card number, balance and a shop logo that Picasso loads into a circular image. A tapped row's
 * position and bean go to the click listener when one is set; otherwise taps do nothing.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemLongClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.MyViewHolder> {
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    public VipListAdapter(List<BaseResultBean.DataListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vipcard, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        // The bean is fetched once and reused for every field of the row.
        BaseResultBean.DataListBean dataListBean = dataListBeans.get(i);
        holder.vip_name.setText(dataListBean.getName());
        holder.vip_number.setText("卡号："+dataListBean.getCardNum());
        holder.vip_balance.setText("余额："+dataListBean.getBalance());
        // A null or empty logo loads nothing and shows the placeholder in vip_icon.
        if (dataListBean.getShopLogo()!=null && !"".equals(dataListBean.getShopLogo())){
            String img = dataListBean.getShopLogo();
            if (img != null && !"".equals(img))
                if (img.contains("http")) Picasso.get().load(img).placeholder(R.mipmap.ic_touxiangs).into(holder.vip_icon);
                else {
                    // relative logo path: prefix the server base without its trailing slash
                    String BASE_PATH = "https://img.shopfood.example/".substring(0,28);
                    // The path is appended as it is, so a stored value such as /logo/a.png must
                    // carry its own leading slash to form a valid address.
                    Picasso.get().load(BASE_PATH + img).placeholder(R.mipmap.ic_touxiangs).into(holder.vip_icon);
                }
        } else {
            // Cancelling first stops a pending load, started for the previous bean of this
            // recycled view, from replacing the placeholder later.
            Picasso.get().cancelRequest(holder.vip_icon);
            holder.vip_icon.setImageResource(R.mipmap.ic_touxiangs);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before setOnItemClickListener is called return here and do
                // nothing.
                if (onItemClickListener == null) return;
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

    /**
     * 长按监听
     */
    protected OnItemLongClickListener<BaseResultBean.DataListBean> onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener<BaseResultBean.DataListBean> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Cache of views by id, filled lazily by getView. It is declared before the view fields
         * because their initializers call getView after super(itemView) has run.
         */
        private Map<Integer,View> mViewMap = new HashMap<>();
        TextView vip_name = (TextView) getView(R.id.vip_name);
        TextView vip_number = (TextView) getView(R.id.vip_number);
        TextView vip_balance = (TextView) getView(R.id.vip_balance);
        CircleImageView vip_icon = (CircleImageView) getView(R.id.vip_icon);
        ImageView vip_cover = (ImageView) getView(R.id.vip_cover);
        public MyViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Looks up the id in the cache first and falls back to findViewById, storing the result
         * for the next call.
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
