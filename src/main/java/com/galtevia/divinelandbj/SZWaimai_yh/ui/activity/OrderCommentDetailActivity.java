/*
 * Shows a read-only view of a comment already submitted for an order: rider and shop avatars,
 * names, star ratings with text labels, written comments and any attached images. initViews gives
 * the launching intent to the presenter and then asks it for data, and the presenter answers
 * through setOrderCommentDetail, which fills the bound views. Both ratings arrive as strings and
 * are parsed to floats, and each float drives both its rating bar and its label.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderCommentDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCommentDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentDetailActivity extends BaseActivity<OrderCommentDetailPresenter> implements OrderCommentDetailView {
    //ToolBar
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.iv_rider_header)
    CircleImageView iv_rider_header;
    @BindView(R.id.tv_rider_name)
    TextView tv_rider_name;
    @BindView(R.id.tv_rider_end_time)
    TextView tv_rider_end_time;
    @BindView(R.id.rating_bar_rider)
    MaterialRatingBar rating_bar_rider;
    @BindView(R.id.tv_rating_rider_text)
    TextView tv_rating_rider_text;
    @BindView(R.id.tv_rider_comment)
    TextView tv_rider_comment;

    @BindView(R.id.iv_shop_header)
    CircleImageView iv_shop_header;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.rating_bar_shop)
    MaterialRatingBar rating_bar_shop;
    @BindView(R.id.tv_rating_shop_text)
    TextView tv_rating_shop_text;
    @BindView(R.id.tv_shop_comment)
    TextView tv_shop_comment;

    /**
     * Container for the attached image thumbnails, filled in setOrderCommentDetail.
     */
    @BindView(R.id.ll_view)
    LinearLayout ll_view;


    @Override
    protected OrderCommentDetailPresenter getPresenter() {
        return new OrderCommentDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.comment);

        // getIntent runs before getData so the presenter has read the intent before loading.
        presenter.getIntent(getIntent());
        presenter.getData();

    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setOrderCommentDetail(BaseResultBean bean) {
        ImgLoad.loadHeader(this, iv_rider_header, bean.getRiderlogo());
        tv_rider_name.setText(TypeUtil.getQISHOU() + bean.getRidername());
        // The collect time comes from a getter named getCollettime on the same bean type the
        // comment form reads with getCollecttime.
        tv_rider_end_time.setText(TypeUtil.getSDSJ() + bean.getCollettime());

        // The level string is parsed by AppUtil.parseFloat, and the same float sets the bar and
        // picks the label text, so the two always agree.
        float riderRating = AppUtil.parseFloat(bean.getEvaluatelevel1());
        rating_bar_rider.setRating(riderRating);
        tv_rider_comment.setText(bean.getEvaluate1());
        tv_rating_rider_text.setText(TypeUtil.getRatingText(riderRating));

        ImgLoad.loadHeader(this, iv_shop_header, bean.getShoplogo());
        tv_shop_name.setText(bean.getShopname());

        // Same steps as the rider rating, using the second level and comment.
        float shopRating = AppUtil.parseFloat(bean.getEvaluatelevel2());
        rating_bar_shop.setRating(shopRating);
        tv_shop_comment.setText(bean.getEvaluate2());
        tv_rating_shop_text.setText(TypeUtil.getRatingText(shopRating));

        // Thumbnails are rebuilt only for a non-empty list; removeAllViews first keeps a repeated
        // callback from doubling them, while a null or empty list leaves the container as it was.
        if (bean.getEvaluateimages() != null && bean.getEvaluateimages().size() != 0) {
            ll_view.removeAllViews();
            for (String url : bean.getEvaluateimages()) {
                // Inflated with a null parent, so the root's layout_ attributes are not applied;
                // addView then gives it the container's default layout params.
                View view = getLayoutInflater().inflate(R.layout.layout_img_75, null);
                ImgLoad.load(this, ((ImageView) view.findViewById(R.id.iv_img)), url);
                ll_view.addView(view);
            }
        }


    }
}
