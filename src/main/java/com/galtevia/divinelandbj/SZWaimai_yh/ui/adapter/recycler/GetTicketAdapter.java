/*
 * Fills each item_get_ticket row with one coupon offer, its amount, type title, end date and
 * spending threshold, and sends a press on the get button to an optional GetTicketListener with
 * that row's bean. Rows and context come from BaseRecycleAdapter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

public class GetTicketAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {
    private GetTicketListener ticketListener;

    public void setTicketListener(GetTicketListener ticketListener) {
        this.ticketListener = ticketListener;
    }

    public GetTicketAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean bean) {
        TextView tv_md_price = (TextView) holder.getView(R.id.tv_md_price);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_get = (TextView) holder.getView(R.id.tv_get);
        TextView tv_other = (TextView) holder.getView(R.id.tv_other);
        // The yen sign follows the amount, so an amount of 5 shows "5￥".
        tv_md_price.setText(bean.getMdamount() + "￥");
        tv_title.setText(TypeUtil.getTicketType(bean.getType()));
        tv_date.setText(TypeUtil.getYXQ() + bean.getEnddate());
        // Threshold text joins two TypeUtil labels around the price; a price of 30 gives the first
        // label, "¥ 30", then the second label.
        tv_other.setText(TypeUtil.getMan() + "¥ " + bean.getPrice() + TypeUtil.getKY());
        // Only the get button is clickable; the handler is replaced on every bind and captures the
        // bean of that bind.
        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; with none set, the press is ignored.
                if (ticketListener == null) {
                    return;
                }
                ticketListener.OnGetTicketClick(bean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_get_ticket;
    }

    /**
     * Receives the bean of the row whose get button was pressed.
     */
    public interface GetTicketListener {
        void OnGetTicketClick(BaseResultBean.DataListBean bean);
    }
}
