/*
 * A ButterKnife binder for PriceDetailsDialog. Its constructor looks up fourteen views by id in
 * the inflated root and stores each one in a package-visible field of the dialog. unbind nulls the
 * same fourteen fields. The target reference also records whether the binding is still live, so
 * unbind can succeed only once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills PriceDetailsDialog's views from the inflated dialog_price_details layout, and nulls them in unbind.
 */
public class PriceDetailsDialog_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which marks the bindings as cleared.
   */
  private PriceDetailsDialog target;

  /**
   * findRequiredViewAsType fails with an exception naming the quoted field when an id is missing
   * from the layout or has a different view type. A layout edit therefore shows up here, at bind
   * time.
   */
  public PriceDetailsDialog_ViewBinding(PriceDetailsDialog target, View source) {
    this.target = target;

    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_distance = Utils.findRequiredViewAsType(source, R.id.tv_pay_distance, "field 'tv_pay_distance'", TextView.class);
    // The night, coupon, weight and gratuity rows are bound as LinearLayout containers, so the
    // layout must keep them as that type.
    target.ll_night = Utils.findRequiredViewAsType(source, R.id.ll_night, "field 'll_night'", LinearLayout.class);
    target.tv_pay_weight = Utils.findRequiredViewAsType(source, R.id.tv_pay_weight, "field 'tv_pay_weight'", TextView.class);
    target.tv_pay_night = Utils.findRequiredViewAsType(source, R.id.tv_pay_night, "field 'tv_pay_night'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
    target.tv_pay_coupon = Utils.findRequiredViewAsType(source, R.id.tv_pay_coupon, "field 'tv_pay_coupon'", TextView.class);
    target.btn_price_explain = Utils.findRequiredViewAsType(source, R.id.btn_price_explain, "field 'btn_price_explain'", Button.class);
    target.ll_gratuity = Utils.findRequiredViewAsType(source, R.id.ll_gratuity, "field 'll_gratuity'", LinearLayout.class);
    target.tv_pay_gratuity = Utils.findRequiredViewAsType(source, R.id.tv_pay_gratuity, "field 'tv_pay_gratuity'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceDetailsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared. Any field added to the constructor
    // needs a matching null below.
    this.target = null;

    target.tv_distance = null;
    target.tv_weight = null;
    target.tv_cancel = null;
    target.tv_pay_price = null;
    target.tv_pay_distance = null;
    target.ll_night = null;
    target.tv_pay_weight = null;
    target.tv_pay_night = null;
    target.ll_coupon = null;
    target.ll_weight = null;
    target.tv_pay_coupon = null;
    target.btn_price_explain = null;
    target.ll_gratuity = null;
    target.tv_pay_gratuity = null;
  }
}
