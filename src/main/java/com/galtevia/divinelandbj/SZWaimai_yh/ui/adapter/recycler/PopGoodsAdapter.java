/*
 * Lists cart goods with name, price and quantity, plus add and subtract buttons. Each button
 * changes the stored cart through DbUtil and then calls initData, which only notifies the
 * onDataChangeListener. The adapter does not rebind itself, so the rows and any totals update only
 * through what the listener does.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class PopGoodsAdapter extends BaseRecycleAdapter<GoodsCart> {

    private onDataChangeListener listener;

    public void setListener(onDataChangeListener listener) {
        this.listener = listener;
    }

    public PopGoodsAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position, final GoodsCart dataBean) {

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        ImageView ivAdd = (ImageView) holder.getView(R.id.iv_add);
        ImageView ivJian = (ImageView) holder.getView(R.id.iv_jian);
        tvName.setText(dataBean.getGoodsname());
        // Appending an empty string makes the count text, so setText receives a string rather than
        // a number.
        tvNum.setText(dataBean.getBuycount() + "");
        tvPrice.setText("¥ " + dataBean.getGoodsprice());

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the change for this GoodsCart before the listener is told, so a listener
                // that reloads from DbUtil sees the new count.
                DbUtil.addGood(dataBean);
                initData();
            }
        });

        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbUtil.jianGood(dataBean);
                initData();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_pop_goods;
    }

    /**
     * Public, so other code can send the same change notice; with no listener set it does nothing.
     */
    public void initData() {
        if (listener != null) {
            listener.onDataChange();
        }
    }

    public interface onDataChangeListener {
        void onDataChange();
    }
}
