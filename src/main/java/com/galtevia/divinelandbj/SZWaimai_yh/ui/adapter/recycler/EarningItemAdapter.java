/*
 * Fills one earnings row per MarningsBean: the user's avatar and phone, the consumption figure,
 * the bounty ratio and scale, and the cashed-back versus not-yet-cashed-back amounts. The avatar
 * is loaded through ImgLoad.Glide. Numbers pass through String.valueOf so that setText never
 * treats a numeric value as a resource id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MarningsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

import de.hdodenhof.circleimageview.CircleImageView;

public class EarningItemAdapter extends BaseRecycleAdapter<MarningsBean> {

    public EarningItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, MarningsBean bean) {
        CircleImageView image = (CircleImageView) holder.getView(R.id.earnings_image);
        TextView phone = (TextView) holder.getView(R.id.earnings_phone);
        TextView xiaofei = (TextView) holder.getView(R.id.earnings_xiaofei);
        TextView xiaofeifan = (TextView) holder.getView(R.id.earnings_xiaofei_fan);
        TextView yiweifan = (TextView) holder.getView(R.id.earnings_yi_wei);
        TextView sufan = (TextView) holder.getView(R.id.earnings_su);
        ImgLoad.Glide(context,image,bean.getUserUrl());
        phone.setText(bean.getUserPhone());
        xiaofei.setText(String.valueOf(bean.getConsumption()));
        sufan.setText(String.valueOf(bean.getBountyScale()));
        // Shown as a pair with a slash, so 30 cashed back and 70 outstanding show as "30/70".
        yiweifan.setText(bean.getYetCashBackAmount() + "/" + bean.getNotCashBackAmount());
        xiaofeifan.setText(String.valueOf(bean.getBountyRatio()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_earnings;
    }
}
