/*
 * Shows shops in item_hotel_print rows that can be swiped to reveal a delete action, passing row
 * taps and deletes to listeners set from outside. bindData fills in the logo, shop name, distance,
 * rating, minimum spend and address, then wires two click handlers. Both handlers read the
 * listener fields at click time, so a listener set after binding still takes effect. Neither
 * listener is required: with none set, the click does nothing.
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

public class HotelPrintAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Receives onDelete with the bound item when the swiped-out delete label is tapped; may stay
     * null.
     */
    private OnSwipListener listener;
    public void setListener(OnSwipListener listener){
        this.listener = listener;
    }

    /**
     * Receives taps on the row's content area together with the row view, the bind-time position
     * and the item; may stay null.
     */
    private OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener;
    public void setBeanOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener) {
        this.beanOnItemClickListener = beanOnItemClickListener;
    }

    public HotelPrintAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean dataListBean) {

        SwipeLayout swipe = (SwipeLayout) holder.getView(R.id.swipe);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);

        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tvRating = (TextView) holder.getView(R.id.tv_rating);
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);

        LinearLayout llView = (LinearLayout) holder.getView(R.id.ll_view);

        ImgLoad.load(context,ivImg,dataListBean.getShoplogo());
        tvTitle.setText(dataListBean.getShopname());
        tvDistance.setText(dataListBean.getDistance());
        ratingBar.setRating(AppUtil.parseFloat(dataListBean.getShoplevel()));
        tvRating.setText(dataListBean.getShoplevel());
        // Shows the minimum spend with a trailing unit text from TypeUtil; a littleconsumption of
        // "50" gives "¥ 50" followed by that text.
        tvOther.setText("¥ "+dataListBean.getLittleconsumption() + TypeUtil.getQ());
        tvAddress.setText(dataListBean.getAddress());


        // PullOut slides the delete area in alongside the content as the row is swiped.
        swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
        // A new listener is attached on every bind so the captured item matches the row's current
        // data after recycling. Keeping the old listener would report the previously bound item.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(dataListBean);
            }
        });

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanOnItemClickListener == null)
                    return;
                // holder and position are the values captured by this bind call, not looked up
                // again at click time.
                beanOnItemClickListener.onItemClick(holder.itemView,position,dataListBean);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_hotel_print;
    }

}
