/*
 * Binds the payment-choice activity's annotated view fields for ButterKnife. The constructor looks
 * up each id in the source view with Utils.findRequiredViewAsType, which fails when a required
 * view is missing or has the wrong type. unbind() clears every bound field and the target
 * reference. A second unbind() call therefore throws.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class PayStyleChoiceActivity_ViewBinding implements Unbinder {
  private PayStyleChoiceActivity target;

  /**
   * Searches the activity's whole window decor view, so the layout must already be set on the
   * window when this runs.
   */
  public PayStyleChoiceActivity_ViewBinding(PayStyleChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayStyleChoiceActivity_ViewBinding(PayStyleChoiceActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error text when this id cannot be found or
    // resolved.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_rider_money = Utils.findRequiredViewAsType(source, R.id.tv_rider_money, "field 'tv_rider_money'", TextView.class);
    target.tv_vip_money = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tv_vip_money'", TextView.class);
    target.rb_yue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rb_yue'", RadioButton.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.rb_hdfk = Utils.findRequiredViewAsType(source, R.id.rb_hdfk, "field 'rb_hdfk'", RadioButton.class);
    target.rg_pay_style = Utils.findRequiredViewAsType(source, R.id.rg_pay_style, "field 'rg_pay_style'", RadioGroup.class);
    target.ll_order_money = Utils.findRequiredViewAsType(source, R.id.ll_order_money, "field 'll_order_money'", LinearLayout.class);
    target.ll_rider_money = Utils.findRequiredViewAsType(source, R.id.ll_rider_money, "field 'll_rider_money'", LinearLayout.class);
    target.ll_vip_money = Utils.findRequiredViewAsType(source, R.id.ll_vip_money, "field 'll_vip_money'", LinearLayout.class);
  }

  /**
   * The target is cleared before the fields are nulled. That makes a repeated call hit the
   * IllegalStateException instead of touching the activity again.
   */
  @Override
  public void unbind() {
    PayStyleChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_pay = null;
    target.tv_price = null;
    target.tv_order_money = null;
    target.tv_rider_money = null;
    target.tv_vip_money = null;
    target.rb_yue = null;
    target.rb_wx = null;
    target.rb_hdfk = null;
    target.rg_pay_style = null;
    target.ll_order_money = null;
    target.ll_rider_money = null;
    target.ll_vip_money = null;
  }
}
