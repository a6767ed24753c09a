/*
 * Lists the user's favorite shops in swipeable rows built on BaseRecycleAdapter. Each row shows
 * the shop's logo, name, distance, rating with monthly count, delivery type tag, minimum order and
 * fee, plus two optional badges. Swiping pulls out a delete button that hands the row's bean to an
 * OnSwipListener. Tapping the row body reports the bean to a separate item listener. Both
 * listeners are optional and are set through the setters.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ShopCollectionAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {


    /**
     * Receives onDelete with the bean whose delete button was pressed; while it is null, delete
     * taps do nothing.
     */
    private OnSwipListener listener;
    private OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener;

    public void setListener(OnSwipListener listener) {
        this.listener = listener;
    }

    public void setBeanOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener) {
        this.beanOnItemClickListener = beanOnItemClickListener;
    }

    public ShopCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Both click handlers capture this bind's position and entity. A rebind replaces them, so the
     * handlers always refer to the shop currently shown in the row.
     */
    @Override
    protected void bindData(final BaseRecycleAdapter<BaseResultBean.DataListBean>.BaseViewHolder holder,
            final int position, final BaseResultBean.DataListBean entity) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe);
        TextView tvDelet = (TextView) holder.getView(R.id.tv_delete);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvSendType = (TextView) holder.getView(R.id.tv_send_type);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        TextView tvRezheng = (TextView) holder.getView(R.id.tv_rezheng);
        TextView tvJiaona = (TextView) holder.getView(R.id.tv_jiaona);
        LinearLayout ll_view = (LinearLayout) holder.getView(R.id.ll_view);
        ImgLoad.load(context, ivImg, entity.getShoplogo());

        // Only the string "1" shows each badge. Both branches are needed because recycled rows
        // keep their old visibility.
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
        tvTitle.setText(entity.getName());
        tvDistance.setText(entity.getDistance());
        ratingBar.setRating(AppUtil.parseFloat(entity.getShoplevel()));
        // The rating and the prefixed monthly count share one text view, separated by two tab
        // characters.
        tvRating.setText(entity.getShoplevel() + "\t\t" + TypeUtil.getYS() + entity.getMonthcount());
        // TypeUtil maps the same sendtype value to both the tag text and its background resource,
        // so the two stay consistent.
        tvSendType.setText(TypeUtil.getSendtype(entity.getSendtype()));
        tvSendType.setBackgroundResource(TypeUtil.getSendtypeColor(entity.getSendtype()));
        // Same layout as the search list's line, but with tab padding. For startsend "20" and
        // sendmoney "5" it gives getQS() + "\t\t¥ 20|\t\t" + getPSF() + "¥ 5".
        tvOther.setText(TypeUtil.getQS() + "\t\t¥ " + entity.getStartsend() + "|\t\t" + TypeUtil.getPSF() + "¥ " + entity.getSendmoney());
        // PullOut makes the delete button slide in alongside the content as the row is swiped.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        tvDelet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(entity);
            }
        });
        // The click goes on ll_view, not the whole item, so taps on the pulled-out delete button
        // do not also trigger the item listener.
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
        return R.layout.item_shop_collection;
    }
}
