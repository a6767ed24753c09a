/*
 * Binds ExpressOrderDetailActivity's view fields by resource id, checks each view's class, and
 * keeps a reference to the activity until unbind. The one-argument constructor searches the whole
 * window through its decor view, so it must run after the content view is set; the two-argument
 * form accepts any root view. unbind works only once: it drops the stored activity and then sets
 * every bound field back to null, so later use of those fields in the activity throws
 * NullPointerException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills ExpressOrderDetailActivity's views from its view tree, and nulls them in unbind.
 */
public class ExpressOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ExpressOrderDetailActivity target;

  public ExpressOrderDetailActivity_ViewBinding(ExpressOrderDetailActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressOrderDetailActivity_ViewBinding(ExpressOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class. The quoted string only feeds that error message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.run_title = Utils.findRequiredViewAsType(source, R.id.run_title, "field 'run_title'", TextView.class);
    target.run_name = Utils.findRequiredViewAsType(source, R.id.run_name, "field 'run_name'", TextView.class);
    target.run_shou_title = Utils.findRequiredViewAsType(source, R.id.run_shou_title, "field 'run_shou_title'", TextView.class);
    target.run_shou_name = Utils.findRequiredViewAsType(source, R.id.run_shou_name, "field 'run_shou_name'", TextView.class);
    // Requires a CircleImageView in the layout; a plain ImageView under this id would fail the
    // type check.
    target.iv_rider_header = Utils.findRequiredViewAsType(source, R.id.iv_rider_header, "field 'iv_rider_header'", CircleImageView.class);
    target.tv_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tv_rider_name'", TextView.class);
    target.tv_rider_phone = Utils.findRequiredViewAsType(source, R.id.tv_rider_phone, "field 'tv_rider_phone'", TextView.class);
    // Looked up as the androidx CardView, so the layout must use that class or a subclass of it.
    target.cv_rider_info = Utils.findRequiredViewAsType(source, R.id.cv_rider_info, "field 'cv_rider_info'", CardView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_goods_weight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tv_goods_weight'", TextView.class);
    target.img_call_iphone = Utils.findRequiredViewAsType(source, R.id.img_call_iphone, "field 'img_call_iphone'", ImageView.class);
    target.tv_price_details = Utils.findRequiredViewAsType(source, R.id.tv_price_details, "field 'tv_price_details'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpressOrderDetailActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tool_bar = null;
    target.tv_order_id = null;
    target.tv_remarks = null;
    target.tv_price = null;
    target.tv_date = null;
    target.run_title = null;
    target.run_name = null;
    target.run_shou_title = null;
    target.run_shou_name = null;
    target.iv_rider_header = null;
    target.tv_rider_name = null;
    target.tv_rider_phone = null;
    target.cv_rider_info = null;
    target.tv_pay = null;
    target.tv_order_status = null;
    target.iv_back = null;
    target.tv_goods_weight = null;
    target.img_call_iphone = null;
    target.tv_price_details = null;
  }
}
