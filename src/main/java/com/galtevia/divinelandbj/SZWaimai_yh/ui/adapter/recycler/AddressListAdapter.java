/*
 * Shows saved addresses with a default-address marker plus edit and delete actions, and passes
 * taps to an OnAddressitemClickListener. bindData picks the marker image from the bean's isdefault
 * flag. It then attaches click handlers that capture that row's bean. With no listener set, every
 * tap is ignored.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class AddressListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Read when a tap happens, not at bind time, so setting it after rows are bound still works;
     * null until setListener is called.
     */
    private OnAddressitemClickListener listener;

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean bean) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        TextView tvCheck = (TextView) holder.getView(R.id.tv_check);
        TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);

        tvName.setText(bean.getName() + "\t\t" + bean.getMobile());
        tvAddress.setText(bean.getAddress());
        // Only "1" counts as default. Any other value, including null, shows the unchecked icon.
        if ("1".equals(bean.getIsdefault())) {
            ivCheck.setImageResource(R.mipmap.ic_check);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_check_default);
        }
        // The icon and its text label both ask to make this row the default. onCheck fires only
        // when isdefault is exactly "0", so tapping the current default does nothing.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && "0".equals(bean.getIsdefault())) {
                    listener.onCheck(bean);
                }
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && "0".equals(bean.getIsdefault())) {
                    listener.onCheck(bean);
                }
            }
        });
        // Edit and delete are passed on for every row, whether it is the default or not.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEdit(bean);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(bean);
                }
            }
        });
    }

    public void setListener(OnAddressitemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_list;
    }

    /**
     * Each callback receives the bean of the row that was tapped.
     */
    public interface OnAddressitemClickListener {
        void onCheck(BaseResultBean.DataListBean bean);

        void onEdit(BaseResultBean.DataListBean bean);

        void onDelete(BaseResultBean.DataListBean bean);
    }
}
