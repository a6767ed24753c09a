/*
 * Binds shop beans into item_base_shop rows: logo, name, distance, a star rating with its raw
 * text, a monthly count, a line with the minimum order and the delivery fee, and two badges. Each
 * badge is shown only when its field is exactly "1".
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TypeListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public TypeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, final BaseResultBean.DataListBean bean) {
        final ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        final MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        final TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        final TextView tvMouthCount = (TextView) holder.getView(R.id.tv_mouth_count);
        final TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        final TextView tvRezheng = (TextView) holder.getView(R.id.tv_rezheng);
        final TextView tvJiaona = (TextView) holder.getView(R.id.tv_jiaona);

        ImgLoad.load(context, ivImg, bean.getShoplogo());
        tvTitle.setText(bean.getName());
        tvDistance.setText(bean.getDistance());
        // The same shoplevel string drives both the star bar, after parsing to float, and the text
        // beside it. For example, "4.5" shows four and a half stars and the text 4.5.
        ratingBar.setRating(AppUtil.parseFloat(bean.getShoplevel()));
        tvRating.setText(bean.getShoplevel());
        tvMouthCount.setText(TypeUtil.getYS() + bean.getMonthcount());
        // The minimum-order part and the delivery-fee part each show the md-prefixed amount with ￥
        // and then the plain amount with ¥, separated by tabs. A bar separates the two parts.
        tvOther.setText(TypeUtil.getQS() + "\t\t" + bean.getMdstartsend() + "￥\t\t¥ " + bean.getStartsend() + "\t|\t" + TypeUtil.getPSF() + "\t\t" + bean.getMdsendmoney() + "￥\t\t¥ " + bean.getSendmoney());

        // Both branches set visibility, so a recycled row hides a badge that the previous shop
        // showed. A null value or any value other than "1" hides the badge.
        if("1".equals(bean.getIdentification())){
            tvRezheng.setVisibility(View.VISIBLE);
        }else {
            tvRezheng.setVisibility(View.GONE);
        }

        if("1".equals(bean.getSurestatus())){
            tvJiaona.setVisibility(View.VISIBLE);
        }else {
            tvJiaona.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_shop;
    }
}
