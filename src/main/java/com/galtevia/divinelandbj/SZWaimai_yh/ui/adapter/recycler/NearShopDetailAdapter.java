/*
 * Binds one shop review to each row: reviewer avatar and nickname, a star and text rating, time,
 * review text, and a wrapping strip of review images. Each image cell is inflated fresh on every
 * bind. Taps on a cell go to the OnImageClickListener set with setListener, passing the cell's
 * index and the whole image list.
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

public class NearShopDetailAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when it is null, image taps do nothing.
     */
    private OnImageClickListener listener;

    public NearShopDetailAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean dataBean) {
        CircleImageView ivImg = (CircleImageView) holder.getView(R.id.iv_header_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_user_name);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        FlexboxLayout llImg = (FlexboxLayout) holder.getView(R.id.ll_img);

        ImgLoad.loadHeader(context, ivImg, dataBean.getIcon());
        tvTitle.setText(dataBean.getNickname());
        ratingBar.setRating(AppUtil.parseFloat(dataBean.getShoplevel()));
        tvRating.setText(dataBean.getShoplevel());
        tvDate.setText(dataBean.getTime());
        tvContent.setText(dataBean.getEvaluatedesc());

        // Final because the click handlers created below capture it.
        final ArrayList<String> images = dataBean.getEvaluateimage();
        // A null or empty list hides the strip; any cells left from an earlier bind stay inside it
        // but are not visible.
        if (images == null || images.size() == 0) {
            llImg.setVisibility(View.GONE);
        } else {
            // Recycled rows still hold the cells from an earlier review, so they are removed
            // before this review's images are added; without this a row would show both sets.
            llImg.removeAllViews();
            llImg.setVisibility(View.VISIBLE);
            for (int i = 0, length = images.size(); i < length; i++) {
                // A final copy of i, so each handler reports its own cell; with three images the
                // cells report 0, 1 and 2.
                final int index = i;
                String path = images.get(index);
                // With a null parent the root's layout attributes in the XML are not applied, and
                // addView attaches the cell with the container's default params.
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_img_100, null);
                ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
                ImgLoad.load(context, iv_img, path);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after binding still
                        // receives taps.
                        if (listener == null) return;
                        listener.OnImageClick(index, images);
                    }
                });
                llImg.addView(inflate);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_near_detail;
    }
}
