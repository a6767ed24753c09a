/*
 * Wires twelve views of the reward order details screen into the activity's fields, including the
 * express CardView that the screen shows or hides, and sets them back to null on unbind. The
 * activity-only constructor searches the window's decor view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class PopularizeRewardOrderDetailsActivity_ViewBinding implements Unbinder {
  private PopularizeRewardOrderDetailsActivity target;

  public PopularizeRewardOrderDetailsActivity_ViewBinding(PopularizeRewardOrderDetailsActivity target) {
    // Uses the decor view as the search root, so the toolbar and content views are found in one
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public PopularizeRewardOrderDetailsActivity_ViewBinding(PopularizeRewardOrderDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing or the view is of another
    // class, naming the field in the message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_goods_state = Utils.findRequiredViewAsType(source, R.id.tv_goods_state, "field 'tv_goods_state'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    // The button is only looked up here. The activity attaches its click listener in initViews.
    target.btn_see_express_detail = Utils.findRequiredViewAsType(source, R.id.btn_see_express_detail, "field 'btn_see_express_detail'", Button.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.tv_express_num = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tv_express_num'", TextView.class);
    // The card is required even though the screen may hide it, so the layout must always contain
    // it.
    target.cv_express = Utils.findRequiredViewAsType(source, R.id.cv_express, "field 'cv_express'", CardView.class);
  }

  @Override
  public void unbind() {
    PopularizeRewardOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above instead of running
    // twice.
    this.target = null;

    target.tool_bar = null;
    target.tv_address = null;
    target.tv_user_info = null;
    target.tv_order_num = null;
    target.tv_goods_state = null;
    target.tv_goods_name = null;
    target.tv_goods_num = null;
    target.tv_order_time = null;
    target.btn_see_express_detail = null;
    target.tv_express_name = null;
    target.tv_express_num = null;
    target.cv_express = null;
  }
}
