/*
 * Fills each item_base_comment row with one review: avatar, name, star rating, date, text and a
 * row of image thumbnails. Thumbnails are built fresh on each bind inside a FlexboxLayout, and a
 * tap on one passes its index and the whole image list to an optional OnImageClickListener. Rows
 * and context come from BaseRecycleAdapter.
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

public class GoodsDetailAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Read when a thumbnail is tapped, so it can be set after rows are bound; null means taps do
     * nothing.
     */
    public OnImageClickListener listener;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public GoodsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean bean) {
        CircleImageView iv_header_img = (CircleImageView) holder.getView(R.id.iv_header_img);
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        MaterialRatingBar rating_bar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        TextView tv_rating = (TextView) holder.getView(R.id.tv_rating);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        FlexboxLayout ll_img = (FlexboxLayout) holder.getView(R.id.ll_img);

        ImgLoad.loadHeader(context, iv_header_img, bean.getIcon());
        tv_user_name.setText(bean.getNickname());
        // The rating bar gets the level parsed by AppUtil.parseFloat, while the label beside it
        // shows the raw string.
        rating_bar.setRating(AppUtil.parseFloat(bean.getShoplevel()));
        tv_rating.setText(bean.getShoplevel());
        tv_date.setText(bean.getTime());
        tv_content.setText(bean.getEvaluatedesc());
        final ArrayList<String> strings = bean.getEvaluateimagelist();
        // A null or empty image list hides the container.
        if (strings == null || strings.size() == 0) {
            ll_img.setVisibility(View.GONE);
        } else {
            // The holder is recycled, so old thumbnails are removed first; without this a row
            // would keep the previous review's images and add its own after them.
            ll_img.removeAllViews();
            ll_img.setVisibility(View.VISIBLE);
            int n = strings.size();
            for (int i = 0; i < n; i++) {
                // A final copy of the index for the click handler; tapping the third thumbnail
                // calls OnImageClick(2, strings).
                final int finalI = i;
                String s = strings.get(i);
                // Each thumbnail is a new layout_img_100 view inflated with no parent and then
                // added to the container.
                View v = LayoutInflater.from(context).inflate(R.layout.layout_img_100, null);
                ImageView iv_img = (ImageView) v.findViewById(R.id.iv_img);
                ImgLoad.load(context, iv_img, s);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        listener.OnImageClick(finalI, strings);
                    }
                });
                ll_img.addView(v);
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_comment;
    }
}
