/*
 * Binds one shop entry into an item_base_shop row, as a BaseRecycleAdapter subclass that supplies
 * only the layout id and the per-row binding. For each row, bindData looks up the row's views
 * through the holder and loads the shop logo. It then fills in the name, distance, rating, monthly
 * count and the start and delivery price line, and shows or hides two badges from string flags.
 * The adapter keeps no state of its own beyond what the base class holds.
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

public class HomeAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataListBean) {

        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvMouthCount = (TextView) holder.getView(R.id.tv_mouth_count);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        TextView tvRezheng = (TextView) holder.getView(R.id.tv_rezheng);
        TextView tvJiaona = (TextView) holder.getView(R.id.tv_jiaona);

        ImgLoad.Glide(context,ivImg,dataListBean.getShoplogo());
        tvTitle.setText(dataListBean.getName());
        tvDistance.setText(dataListBean.getDistance());
        // The same shop level string drives both the star bar (after AppUtil.parseFloat) and the
        // text label beside it, so the two always show the same source value.
        ratingBar.setRating(AppUtil.parseFloat(dataListBean.getShoplevel()));
        tvRating.setText(dataListBean.getShoplevel());
        tvMouthCount.setText(TypeUtil.getYS()+dataListBean.getMonthcount());
        // Builds one line as prefix, "¥ ", start amount, "|", prefix, "¥ ", delivery fee. For a
        // start amount of 20 and a fee of 3, the numeric parts read "¥ 20|" and "¥ 3", with both
        // prefixes taken from TypeUtil.
        tvOther.setText(TypeUtil.getQS()+"¥ "+dataListBean.getStartsend()+"|"+TypeUtil.getPSF()+"¥ "+dataListBean.getSendmoney());

        // Only the exact string "1" shows the badge; null, "0" or any other value hides it with
        // GONE, which also frees its space. Both branches set visibility explicitly because a
        // recycled row still carries the previous item's state.
        if("1".equals(dataListBean.getIdentification())){
            tvRezheng.setVisibility(View.VISIBLE);
        }else{
            tvRezheng.setVisibility(View.GONE);
        }

        if("1".equals(dataListBean.getSurestatus())){
            tvJiaona.setVisibility(View.VISIBLE);
        }else{
            tvJiaona.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_shop;
    }
}
