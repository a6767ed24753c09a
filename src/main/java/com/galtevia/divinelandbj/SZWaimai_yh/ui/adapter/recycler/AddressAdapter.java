/*
 * Fills each address row from a DataListBean, with the contact name and mobile number on one line
 * and the address on the next.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class AddressAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean bean) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        // Two tab characters separate name and number, so name "A" and mobile "123" show as
        // "A\t\t123".
        tvName.setText(bean.getName() + "\t\t" + bean.getMobile());
        tvAddress.setText(bean.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }
}
