/*
 * Fills item_mine rows with each MineBean's title text and image resource id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class MineAdapter extends BaseRecycleAdapter<MineBean> {

    public MineAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, MineBean mineBean) {
        TextView tvText = (TextView) holder.getView(R.id.tv_text);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        // A null entry returns before any setter runs, so the row keeps whatever text and icon it
        // last showed.
        if(mineBean == null)
            return ;
        tvText.setText(mineBean.getTitle());
        ivImg.setImageResource(mineBean.getImg());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine;
    }
}
