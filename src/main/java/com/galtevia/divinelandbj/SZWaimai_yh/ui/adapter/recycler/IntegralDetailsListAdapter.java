/*
 * Lists point records in item_integral_details_list rows, showing each record's remark, formatted
 * creation time, amount and a sign. The sign comes from the type field alone, not from the amount.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TimerUtil;

public class IntegralDetailsListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public IntegralDetailsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataListBean) {
        TextView tvIntegralInfo = (TextView) holder.getView(R.id.tv_integral_info);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvIntegralNum = (TextView) holder.getView(R.id.tv_integral_num);
        TextView tvIntegralType = (TextView) holder.getView(R.id.tv_integral_type);

        tvIntegralInfo.setText(dataListBean.getRemark());
        // The raw createTime is passed through TimerUtil for display rather than shown as
        // received.
        tvTime.setText(TimerUtil.formatTimeyyMMddHHmmss(dataListBean.getCreateTime()));
        tvIntegralNum.setText(dataListBean.getPoint());
        // Type "0" shows "+"; every other value, including null, falls to "-", so an unknown type
        // reads as a deduction.
        if("0".equals(dataListBean.getType())){
            tvIntegralType.setText("+");
        }else{
            tvIntegralType.setText("-");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_details_list;
    }
}
