/*
 * Connects OrderCommentDetailActivity's annotated fields to its layout: each view is found by id
 * under a source view, checked for its expected type, and assigned to the matching field. The
 * one-argument constructor takes the activity window's decor view as the source, so the content
 * view must already be set. unbind sets the same fields back to null and throws if called again.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it and later uses it as the sign that bindings are
     * already gone.
     */
    private OrderCommentDetailActivity target;

    public OrderCommentDetailActivity_ViewBinding(OrderCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
     * from its quoted description.
     */
    public OrderCommentDetailActivity_ViewBinding(OrderCommentDetailActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.iv_rider_header = Utils.findRequiredViewAsType(source, R.id.iv_rider_header, "field 'iv_rider_header'", CircleImageView.class);
        target.tv_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tv_rider_name'", TextView.class);
        target.tv_rider_end_time = Utils.findRequiredViewAsType(source, R.id.tv_rider_end_time, "field 'tv_rider_end_time'", TextView.class);
        target.rating_bar_rider = Utils.findRequiredViewAsType(source, R.id.rating_bar_rider, "field 'rating_bar_rider'", MaterialRatingBar.class);
        target.tv_rating_rider_text = Utils.findRequiredViewAsType(source, R.id.tv_rating_rider_text, "field 'tv_rating_rider_text'", TextView.class);
        target.tv_rider_comment = Utils.findRequiredViewAsType(source, R.id.tv_rider_comment, "field 'tv_rider_comment'", TextView.class);
        target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", CircleImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.rating_bar_shop = Utils.findRequiredViewAsType(source, R.id.rating_bar_shop, "field 'rating_bar_shop'", MaterialRatingBar.class);
        target.tv_rating_shop_text = Utils.findRequiredViewAsType(source, R.id.tv_rating_shop_text, "field 'tv_rating_shop_text'", TextView.class);
        target.tv_shop_comment = Utils.findRequiredViewAsType(source, R.id.tv_shop_comment, "field 'tv_shop_comment'", TextView.class);
        // The image container is bound like the others; its children are added later, so only the
        // container itself must exist in the layout.
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderCommentDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise find no target to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the activity holds no view references
        // once unbound.
        target.tool_bar = null;
        target.iv_rider_header = null;
        target.tv_rider_name = null;
        target.tv_rider_end_time = null;
        target.rating_bar_rider = null;
        target.tv_rating_rider_text = null;
        target.tv_rider_comment = null;
        target.iv_shop_header = null;
        target.tv_shop_name = null;
        target.rating_bar_shop = null;
        target.tv_rating_shop_text = null;
        target.tv_shop_comment = null;
        target.ll_view = null;
    }
}
