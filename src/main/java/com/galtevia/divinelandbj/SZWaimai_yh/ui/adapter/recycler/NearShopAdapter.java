/*
 * Binds one nearby-shop record to each row of the item_near_shop layout: logo, name, distance, a
 * shop level shown as stars and as text, a price line and a full address.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class NearShopAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public NearShopAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataBean) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);

        ImgLoad.load(context, ivImg, dataBean.getShoplogo());
        tvTitle.setText(dataBean.getName());
        tvDistance.setText(dataBean.getDistance());
        // The same shop level string drives both the stars, after AppUtil.parseFloat, and the text
        // beside them, so the two always show one value.
        ratingBar.setRating(AppUtil.parseFloat(dataBean.getShoplevel()));
        tvRating.setText(dataBean.getShoplevel());
        // Builds the price line from a yen sign and a space, then the start-send value, then the
        // TypeUtil.getQ suffix; with startsend "20" the text begins "¥ 20".
        tvOther.setText("¥ " + dataBean.getStartsend() + TypeUtil.getQ());
        // Province and address are joined with no separator, so province "A" and address "B" show
        // as "AB".
        tvAddress.setText(dataBean.getProvince() + dataBean.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_near_shop;
    }
}
