/*
 * Binds one order to each row: number, state, shop logo and name, time, price, a goods summary, an
 * action button chosen by status, and a badge whose image depends on language and whose visibility
 * depends on pay type. The button hands the order bean to the OrderListClickListener's onPay or
 * onComment. The language is read once from SpUtil while the adapter is constructed, so a later
 * change of the stored language does not reach an adapter that already exists.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

public class OrderListTypeAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public void setListener(OrderListClickListener listener) {
        this.listener = listener;
    }

    private OrderListClickListener listener;

    public OrderListTypeAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Filled by the instance initializer below from the stored "language" value, which defaults to
     * Chinese.
     */
    private int language;

    {
        language = (int) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean dataBean) {

        TextView tvOrderNum = (TextView) holder.getView(R.id.tv_order_num);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvShopName = (TextView) holder.getView(R.id.tv_shop_name);
        TextView tvOrderState = (TextView) holder.getView(R.id.tv_order_state);
        TextView tvOrderTime = (TextView) holder.getView(R.id.tv_order_time);
        TextView tvOrderOther = (TextView) holder.getView(R.id.tv_order_other);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvBtn = (TextView) holder.getView(R.id.tv_btn);
        ImageView ivHdfk = (ImageView) holder.getView(R.id.iv_hdfk);

        tvOrderState.setText(TypeUtil.getOrderState(dataBean.getStatus()));
        tvOrderNum.setText(TypeUtil.getDDBH() + dataBean.getOrdernum());
        ImgLoad.load(context, ivImg, dataBean.getShoplogo());
        tvShopName.setText(dataBean.getShopname());
        tvOrderTime.setText(dataBean.getCreatetime());
        tvPrice.setText("¥ " + dataBean.getOrderprice());
        // The goods summary has three cases: no details give empty text; one detail gives its
        // goods name; more give the first name, two tabs, TypeUtil.getD, the count and
        // TypeUtil.getJSP, so three goods put 3 in the middle.
        if (dataBean.getOrderdails() == null || dataBean.getOrderdails().size() == 0) {
            tvOrderOther.setText("");
        } else {
            final int size = dataBean.getOrderdails().size();
            if (size == 1) {
                tvOrderOther.setText(dataBean.getOrderdails().get(0).getGoodsname());
            } else {

                tvOrderOther.setText(dataBean.getOrderdails().get(0).getGoodsname() + "\t\t" + TypeUtil.getD() + size + TypeUtil.getJSP());
            }
        }
        // Status is compared as a string. Each button case sets text, visibility and a new click
        // handler on every bind, because the row may be recycled from an order with another
        // status.
        if ("1".equals(dataBean.getStatus())) {//待支付
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(TypeUtil.getQZF());
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPay(dataBean);
                    }
                }
            });
        } else if ("5".equals(dataBean.getStatus())) {//待评价
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(TypeUtil.getQPJ());
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onComment(dataBean);
                    }
                }
            });
        } else {
            // Every other status hides the button; its last click handler stays attached but
            // cannot be tapped while hidden.
            tvBtn.setVisibility(View.GONE);
        }

        // Any language other than Chinese uses the alternative badge image.
        if (language == LanguageChoiceDialog.LANGUAGE_CHINESE) {
            ivHdfk.setImageResource(R.mipmap.ic_hdfk);
        } else {
            ivHdfk.setImageResource(R.mipmap.ic_hdfk_md);
        }

        // Pay type "2" shows the badge; any other value, null included, hides it.
        if ("2".equals(dataBean.getPaytype())){
            ivHdfk.setVisibility(View.VISIBLE);
        }else {
            ivHdfk.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list_type;
    }

    /**
     * Both callbacks receive the order bean bound to the tapped row.
     */
    public interface OrderListClickListener {
        void onPay(BaseResultBean.DataListBean bean);

        void onComment(BaseResultBean.DataListBean bean);
    }
}
