/*
 * Lists exchangeable red-packet offers in item_integral_exchange_list1 rows. Each row shows its
 * money value and point cost, plus a remaining-exchange count that is the same for every row. That
 * count lives in the single convert field set through setConvert, so it should be set before the
 * rows are bound.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class IntegralExchangeListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    private String convert;

    public IntegralExchangeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataListBean) {

        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvConvert = (TextView) holder.getView(R.id.tv_convert);
        TextView tvExplain = (TextView) holder.getView(R.id.tv_explain);

        // Parses money as a double and drops the fraction, so "10.50" shows as "10"; a null or
        // non-numeric string throws from Double.valueOf.
        tvPrice.setText(""+ Double.valueOf(dataListBean.getMoney()).intValue());
        // Every row shows the same convert value; if it was never set, string concatenation puts
        // the text "null" here.
        tvConvert.setText("您还剩余"+getConvert()+"次兑换机会");
        tvExplain.setText("此红包需要消费"+dataListBean.getPoint()+"金币兑换");
    }

    /**
     * Setting the count does not refresh anything by itself; rows already bound keep the old text
     * until they are bound again.
     */
    public void setConvert(String convert) {
        this.convert = convert;
    }

    public String getConvert() {
        return convert;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_exchange_list1;
    }
}
