/*
 * Connects OrderCommentActivity's annotated fields to its layout: each view is found by id under a
 * source view, checked for its expected type, and assigned to the matching field. The one-argument
 * constructor takes the activity window's decor view as the source, so the layout must be set
 * before binding. unbind sets the same fields back to null and may be called only once per
 * binding.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, and a null here means the bindings were already
     * removed.
     */
    private OrderCommentActivity target;

    public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
        // The decor view holds the whole window hierarchy, so every id in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is missing or the view has the wrong type, naming
     * the field from the quoted description in its message.
     */
    public OrderCommentActivity_ViewBinding(OrderCommentActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.iv_rider_header = Utils.findRequiredViewAsType(source, R.id.iv_rider_header, "field 'iv_rider_header'", CircleImageView.class);
        target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", CircleImageView.class);
        target.tv_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tv_rider_name'", TextView.class);
        target.tv_rider_end_time = Utils.findRequiredViewAsType(source, R.id.tv_rider_end_time, "field 'tv_rider_end_time'", TextView.class);
        target.rating_bar_rider = Utils.findRequiredViewAsType(source, R.id.rating_bar_rider, "field 'rating_bar_rider'", MaterialRatingBar.class);
        target.et_rider = Utils.findRequiredViewAsType(source, R.id.et_rider, "field 'et_rider'", EditText.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.rating_bar_shop = Utils.findRequiredViewAsType(source, R.id.rating_bar_shop, "field 'rating_bar_shop'", MaterialRatingBar.class);
        target.et_shop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'et_shop'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        // Both rider LinearLayouts are bound like the other views, so the layout must contain both
        // ids even when the rider sections end up hidden.
        target.ll_rider_info = Utils.findRequiredViewAsType(source,R.id.ll_rider_info,"field 'll_rider_info'", LinearLayout.class);
        target.ll_rider_comment = Utils.findRequiredViewAsType(source,R.id.ll_rider_comment,"field 'll_rider_comment'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderCommentActivity target = this.target;
        // A second unbind throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target first, then clears the activity's view fields below.
        this.target = null;

        // Nulls every field set in the constructor, so the activity no longer holds its views;
        // reading one afterwards yields null.
        target.tool_bar = null;
        target.recycler_view = null;
        target.iv_add = null;
        target.iv_rider_header = null;
        target.iv_shop_header = null;
        target.tv_rider_name = null;
        target.tv_rider_end_time = null;
        target.rating_bar_rider = null;
        target.et_rider = null;
        target.tv_shop_name = null;
        target.rating_bar_shop = null;
        target.et_shop = null;
        target.tv_submit = null;
        target.ll_rider_info = null;
        target.ll_rider_comment = null;
    }
}
