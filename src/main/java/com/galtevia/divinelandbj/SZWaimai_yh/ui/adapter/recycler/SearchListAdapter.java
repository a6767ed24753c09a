/*
 * Binds search-result shop rows in the item_base_shop layout on top of BaseRecycleAdapter. The
 * base class supplies the holder with its getView lookup, the context field and the per-position
 * call into bindData. Each row shows the logo, name, distance, rating, monthly count, minimum
 * order and delivery fee, plus two optional badges.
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

public class SearchListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public SearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_shop;
    }

    /**
     * Called with the row's bean. It resolves each child view through the holder and overwrites
     * every field, so a recycled row keeps nothing from its previous shop.
     */
    @Override
    protected void bindData(BaseRecycleAdapter<BaseResultBean.DataListBean>.BaseViewHolder holder, int position,
            BaseResultBean.DataListBean entity) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvMouthCount = (TextView) holder.getView(R.id.tv_mouth_count);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        TextView tvRezheng = (TextView) holder.getView(R.id.tv_rezheng);
        TextView tvJiaona = (TextView) holder.getView(R.id.tv_jiaona);
        ImgLoad.load(context, ivImg, entity.getShoplogo());
        tvTitle.setText(entity.getName());
        tvDistance.setText(entity.getDistance());
        // The rating string drives both the star bar, through AppUtil.parseFloat, and the raw text
        // beside it.
        ratingBar.setRating(AppUtil.parseFloat(entity.getShoplevel()));
        tvRating.setText(entity.getShoplevel());
        tvMouthCount.setText(TypeUtil.getYS() + entity.getMonthcount());
        // Builds one line from two prefixed amounts. For startsend "20" and sendmoney "5" it gives
        // getQS() + "¥ 20|" + getPSF() + "¥ 5".
        tvOther.setText(TypeUtil.getQS() + "¥ " + entity.getStartsend() + "|" + TypeUtil.getPSF() + "¥ " + entity.getSendmoney());
        // Only the exact string "1" shows a badge; null or any other value hides it. Both branches
        // set the visibility because recycled rows keep the visibility from their last bind.
        if ("1".equals(entity.getIdentification())) {
            tvRezheng.setVisibility(View.VISIBLE);
        } else {
            tvRezheng.setVisibility(View.GONE);
        }
        if ("1".equals(entity.getSurestatus())) {
            tvJiaona.setVisibility(View.VISIBLE);
        } else {
            tvJiaona.setVisibility(View.GONE);
        }
    }


}
