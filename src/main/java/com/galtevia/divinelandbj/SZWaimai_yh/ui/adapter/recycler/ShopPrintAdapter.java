/*
 * Lists shops in swipeable rows, in the same pattern as the favorites list but with the
 * item_shop_print layout. It shows the logo in a badge image view and the monthly count in its own
 * text view, without the two badges or tab padding. Swiping reveals a delete button that reports
 * the bean to an OnSwipListener. Tapping ll_view reports the position and bean to an optional item
 * listener.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.daimajia.swipe.SwipeLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnSwipListener;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopPrintAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Gets onDelete with the row's bean. While it is null, pressing delete has no effect.
     */
    private OnSwipListener listener;
    private OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener;

    public void setListener(OnSwipListener listener) {
        this.listener = listener;
    }

    public void setBeanOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener) {
        this.beanOnItemClickListener = beanOnItemClickListener;
    }

    public ShopPrintAdapter(Context context) {
        super(context);
    }

    /**
     * Every field is set on each bind, and both handlers are replaced, so a recycled row carries
     * no data or callbacks from the shop it showed before.
     */
    @Override
    protected void bindData(final BaseRecycleAdapter<BaseResultBean.DataListBean>.BaseViewHolder holder,
            final int position, final BaseResultBean.DataListBean entity) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe);
        TextView tvDelet = (TextView) holder.getView(R.id.tv_delete);
        BGABadgeImageView ivImg = (BGABadgeImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvSell = (TextView) holder.getView(R.id.tv_sell);
        TextView tvLable = (TextView) holder.getView(R.id.tv_lable);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        LinearLayout ll_view = (LinearLayout) holder.getView(R.id.ll_view);
        ImgLoad.load(context, ivImg, entity.getShoplogo());
        tvTitle.setText(entity.getName());
        tvDistance.setText(entity.getDistance());
        ratingBar.setRating(AppUtil.parseFloat(entity.getShoplevel()));
        tvRating.setText(entity.getShoplevel());
        // Uses the getYSH prefix rather than the getYS prefix used in the other shop lists.
        tvSell.setText(TypeUtil.getYSH() + entity.getMonthcount());
        // The sendtype value selects both the tag's text and its background through TypeUtil.
        tvLable.setText(TypeUtil.getSendtype(entity.getSendtype()));
        tvLable.setBackgroundResource(TypeUtil.getSendtypeColor(entity.getSendtype()));
        // For startsend "20" and sendmoney "5" this gives getQS() + "¥ 20|" + getPSF() + "¥ 5".
        tvOther.setText(TypeUtil.getQS() + "¥ " + entity.getStartsend() + "|" + TypeUtil.getPSF() + "¥ " + entity.getSendmoney());

        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        tvDelet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(entity);
            }
        });
        // Only ll_view takes the tap, so the delete button behind the swipe handles its own clicks
        // separately.
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (beanOnItemClickListener == null) return;

                beanOnItemClickListener.onItemClick(holder.itemView, position, entity);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_print;
    }
}
