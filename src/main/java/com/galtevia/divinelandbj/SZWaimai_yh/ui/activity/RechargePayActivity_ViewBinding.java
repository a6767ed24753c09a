/*
 * Looks up the toolbar, pay button, payment-method radio group and price label under a root view
 * and assigns them to RechargePayActivity's fields; unbind sets them back to null. With only the
 * activity given, the window's decor view is the root.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargePayActivity_ViewBinding(RechargePayActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    // rg_pay must really be a RadioGroup, because the activity attaches its checked-change
    // listener to it.
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running twice.
    this.target = null;

    target.tool_bar = null;
    target.tv_pay = null;
    target.rg_pay = null;
    target.tv_price = null;
  }
}
