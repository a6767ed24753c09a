/*
 * Binds ticket beans into item_get_ticket rows, showing the amount, a type title chosen by the
 * ticket's shop id, the expiry and a state label whose background marks whether the ticket can be
 * used. When the adapter is built with isCheck true, an active ticket (status "1") is also tested
 * against the current order. A ticket tied to another shop, or one whose threshold price is above
 * order_price, is greyed and relabelled with state "4".
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

public class TicketAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Order total that each ticket's threshold price is compared with; it is only read when
     * isCheck is true.
     */
    private double order_price;
    /**
     * Shop of the current order. It must be non-null when isCheck is true and a ticket carries a
     * shop id, because equals is called on it.
     */
    private String shopid;
    private boolean isCheck;

    public TicketAdapter(Context context, double order_price, String shopid, boolean isCheck) {
        super(context);
        this.order_price = order_price;
        this.shopid = shopid;
        this.isCheck = isCheck;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, final BaseResultBean.DataListBean bean) {
        final TextView tvMdPrice = (TextView) holder.getView(R.id.tv_md_price);
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        final TextView tvGet = (TextView) holder.getView(R.id.tv_get);
        final TextView tvOther = (TextView) holder.getView(R.id.tv_other);

        tvMdPrice.setText(bean.getMdamount() + "￥");
        tvTitle.setText(TypeUtil.getTicketTypeByShopId(bean.getShopid()));
        tvDate.setText(TypeUtil.getYXQ() + bean.getEnddate());
        tvGet.setText(TypeUtil.getTicketState(bean.getStatus()));

        // Every branch below sets both the text and the background of tvGet, so a recycled row
        // never keeps the previous ticket's look.
        if ("1".equals(bean.getStatus())) {
            tvGet.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_app_yellow_14));
            if(isCheck){
                double price = AppUtil.parseDouble(bean.getPrice());
                // A ticket with an empty shop id passes the shop test, so only the price test
                // applies to it.
                if(!TextUtils.isEmpty(bean.getShopid()) && !shopid.equals(bean.getShopid())){
                    tvGet.setBackgroundResource(R.drawable.shape_app_grey_14);
                    tvGet.setText(TypeUtil.getTicketState("4"));
                }else{
                    // Example: order_price 30 and price "50" give 30 < 50, so the ticket is
                    // greyed. A price of "30" keeps it yellow, because an equal total qualifies.
                    if(order_price < price) {
                        tvGet.setBackgroundResource(R.drawable.shape_app_grey_14);
                        tvGet.setText(TypeUtil.getTicketState("4"));
                    }else{
                        tvGet.setBackgroundResource(R.drawable.shape_app_yellow_14);
                    }
                }
            }
        } else {
            tvGet.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_app_grey_14));
        }

        tvOther.setText(TypeUtil.getMan() + "¥ " + bean.getPrice() + TypeUtil.getKY());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_get_ticket;
    }
}
