/*
 * Shows cancel reasons as single-choice rows, where only the row whose position equals
 * checkposition shows its check image.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class OrderCancelAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {
    /**
     * -1 means no selection, since no row has that position.
     */
    private int checkposition = -1;

    /**
     * Rebinds every row, so the old choice's check is hidden and the new one's shown; passing -1
     * clears the choice.
     */
    public void setCheckposition(int checkposition) {
        this.checkposition = checkposition;
        notifyDataSetChanged();
    }

    public OrderCancelAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position, BaseResultBean.DataListBean dataBean) {
        TextView tvText = (TextView) holder.getView(R.id.tv_text);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        tvText.setText(dataBean.getReason());
        // Both branches set visibility, because a recycled view would otherwise keep the check
        // from an earlier row.
        if (checkposition == position) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_rb_btn;
    }

}
