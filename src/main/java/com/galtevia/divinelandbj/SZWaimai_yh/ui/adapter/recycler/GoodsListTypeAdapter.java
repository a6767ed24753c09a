/*
 * Lists goods categories in item_goods_type rows and marks the row at selectPosition as selected.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class GoodsListTypeAdapter extends BaseRecycleAdapter<GoodsTypeBean> {
    public GoodsListTypeAdapter(Context context) {
        super(context);
    }
    /**
     * Starts at 0, so the first category is selected until setSelectPosition is called.
     */
    private int selectPosition = 0;

    @Override
    protected void bindData(BaseViewHolder holder, final int position, final GoodsTypeBean bean) {
        // A null bean leaves the row as the recycled view last showed it.
        if(bean==null){
            return;
        }
        TextView textView = (TextView) holder.getView(R.id.tv_text);
        textView.setText(bean.getTypeName());
        // The selected state lets state-based drawables or colors in the layout highlight the
        // chosen category.
        if(position==selectPosition){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }

    }


    /**
     * A full refresh redraws both the old and the new selected row; the index is not checked
     * against the list size.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_type;
    }
}
