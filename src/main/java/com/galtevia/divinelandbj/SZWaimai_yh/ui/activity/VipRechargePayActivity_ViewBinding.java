/*
 * Fills VipRechargePayActivity's seven view fields by id lookups under a root view, and nulls them
 * on unbind. Every lookup is required and type-checked, so a missing view or a view of the wrong
 * class fails at bind time, and the error message names the field. The layout's rb_alipay button
 * is not bound here; the activity reaches it only through the radio group's checked id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class VipRechargePayActivity_ViewBinding implements Unbinder {
  private VipRechargePayActivity target;

  @UiThread
  public VipRechargePayActivity_ViewBinding(VipRechargePayActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargePayActivity_ViewBinding(VipRechargePayActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rb_yue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rb_yue'", RadioButton.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.rb_hdfk = Utils.findRequiredViewAsType(source, R.id.rb_hdfk, "field 'rb_hdfk'", RadioButton.class);
    target.rg_pay_style = Utils.findRequiredViewAsType(source, R.id.rg_pay_style, "field 'rg_pay_style'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargePayActivity target = this.target;
    // Unbinding works once only. The next line clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_pay = null;
    target.tv_price = null;
    target.rb_yue = null;
    target.rb_wx = null;
    target.rb_hdfk = null;
    target.rg_pay_style = null;
  }
}
