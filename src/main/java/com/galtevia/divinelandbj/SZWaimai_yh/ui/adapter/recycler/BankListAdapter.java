/*
 * Shows each bank entry from a DataListBean as its bank name, with its bank number as the content
 * line.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class BankListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public BankListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean bean) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        // No formatting is applied: the name and number appear exactly as the bean returns them.
        tvTitle.setText(bean.getBankname());
        tvContent.setText(bean.getBanknumber());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bank_list;
    }
}
