/*
 * Renders bill entries in item_my_bill rows: a title from the type code, a secondary line, the
 * date and the amount. The text, colour and visibility of the secondary line depend on the type
 * and status. That line is reset to grey and visible at the start of each bind, so the branches
 * below only change what differs.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

public class MyBillAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public MyBillAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataListBean) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);

        tvTitle.setText(TypeUtil.getBillType(dataListBean.getType()));

        // The reset matters because rows are recycled; without it, a row that was once accented or
        // hidden would pass that state to the next item.
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.grey));
        tvContent.setVisibility(View.VISIBLE);
        // Type "2" shows a TypeUtil status text, accented for status "0" and grey for "1", and
        // hides the line for any other status. Type "3" shows the transfer number, type "9" a
        // fixed label, and every other type hides the line.
        if ("2".equals(dataListBean.getType())) {
            if("0".equals(dataListBean.getAccountStatus())){ //状态为0时用强调色显示状态说明
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                tvContent.setText(TypeUtil.getBillTxType(dataListBean.getAccountStatus()));
            }else if("1".equals(dataListBean.getAccountStatus())){
                tvContent.setText(TypeUtil.getBillTxType(dataListBean.getAccountStatus()));
            }else{
                tvContent.setVisibility(View.GONE);
            }
        } else if ("3".equals(dataListBean.getType())) {
            tvContent.setText(dataListBean.getTransferNumber());
        }else if ("9".equals(dataListBean.getType())) {
            tvContent.setText("返现");
        }else{
            tvContent.setVisibility(View.GONE);
        }

        tvDate.setText(dataListBean.getTime());
        // The amount is prefixed as given, so mdmoney "12.5" shows "¥ 12.5", with no sign or
        // rounding applied.
        tvPrice.setText("¥ "+dataListBean.getMdmoney());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_bill;
    }
}
