/*
 * Lists plain strings for a selection dialog and puts a check icon on the one equal to checkStr,
 * which is given at construction.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class BankListDialogAdapter extends BaseRecycleAdapter<String> {

    /**
     * Fixed for the adapter's lifetime; null or empty marks no row. The equals comparison needs an
     * exact match, including case and spaces.
     */
    private String checkStr;

    public BankListDialogAdapter(Context context, String checkStr) {
        super(context);
        this.checkStr = checkStr;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, String item) {
        TextView tvText = (TextView) holder.getView(R.id.tv_text);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        tvText.setText(item);
        // Reset on every bind because a recycled row may still show the mark from an earlier item.
        // INVISIBLE keeps the icon's space, so the text does not shift.
        ivCheck.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(checkStr)) {
            if (checkStr.equals(item)) {
                ivCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_bank_list;
    }
}
