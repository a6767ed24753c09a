/*
 * Binds shop review rows: the reviewer's avatar and nickname, a star rating with its text, a date
 * and the review text. An optional strip of photo thumbnails is built by hand inside a
 * FlexboxLayout. Tapping a thumbnail gives the listener that photo's index together with the whole
 * photo list.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnImageClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopCommentAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {


    private OnImageClickListener listener;

    public ShopCommentAdapter(Context context) {
        super(context);
    }


    /**
     * The early return on an empty photo list is safe only because the photo strip is the last
     * thing bound. Anything added after it would be skipped for reviews without photos.
     */
    @Override
    protected void bindData(BaseRecycleAdapter<BaseResultBean.DataListBean>.BaseViewHolder holder, int position,
            BaseResultBean.DataListBean entity) {
        CircleImageView ivHeanderImg = (CircleImageView) holder.getView(R.id.iv_header_img);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRaing = (TextView) holder.getView(R.id.tv_rating);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        final FlexboxLayout flexboxLayout = (FlexboxLayout) holder.getView(R.id.ll_img);
        ImgLoad.loadHeader(context, ivHeanderImg, entity.getIcon());
        tvUserName.setText(entity.getNickname());
        ratingBar.setRating(AppUtil.parseFloat(entity.getShoplevel()));
        tvRaing.setText(entity.getShoplevel());
        tvDate.setText(entity.getTime());
        tvContent.setText(entity.getEvaluatedesc());
        final ArrayList<String> list = entity.getEvaluateimagelist();
        // With no photos the strip is only hidden, not cleared. The else branch clears it before
        // showing it again, so old thumbnails from a recycled row never appear.
        if (list == null || list.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        } else {
            flexboxLayout.removeAllViews();
            flexboxLayout.setVisibility(View.VISIBLE);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final String s = list.get(i);
            // Copies the loop index into a final local so each click handler keeps its own index.
            // For three photos, tapping the second reports j = 1 with the same three-element list.
            final int j = i;
            // A fresh thumbnail view is inflated for every photo on every bind, because
            // removeAllViews discarded the previous ones.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_img_100, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
            ImgLoad.load(context, imageView, s);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after binding still receives taps.
                    if (listener == null) return;

                    listener.OnImageClick(j, list);
                }
            });
            flexboxLayout.addView(view);
        }

    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_comment;
    }

}
