/*
 * Row adapter for the item_qa_list layout whose bindData sets nothing, so each row shows only what
 * the layout defines.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class QAListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {


    public QAListAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * The bean is ignored and no view is filled per item.
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean dataBean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_qa_list;
    }
}
