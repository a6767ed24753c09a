/*
 * Connects PayFra's view fields to the views of its inflated layout and releases them again. The
 * constructor finds each id in source and assigns the view to the matching field. unbind sets the
 * same fields back to null and forgets the target, so it can run only once per binding.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class PayFra_ViewBinding implements Unbinder {
  private PayFra target;

  /**
   * For each field, findRequiredViewAsType throws an exception naming that field when the id is
   * missing from source or the view has a different type, so the layout must contain all fifteen
   * views.
   */
  public PayFra_ViewBinding(PayFra target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.ivQb = Utils.findRequiredViewAsType(source, R.id.iv_qb, "field 'ivQb'", ImageView.class);
    target.tvYve = Utils.findRequiredViewAsType(source, R.id.tv_yve, "field 'tvYve'", TextView.class);
    target.llQb = Utils.findRequiredViewAsType(source, R.id.ll_qb, "field 'llQb'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvRzpay = Utils.findRequiredViewAsType(source, R.id.tv_rzpay, "field 'tvRzpay'", TextView.class);
    target.ivSk = Utils.findRequiredViewAsType(source, R.id.iv_sk, "field 'ivSk'", ImageView.class);
    target.llSk = Utils.findRequiredViewAsType(source, R.id.ll_sk, "field 'llSk'", LinearLayout.class);
    target.ivXj = Utils.findRequiredViewAsType(source, R.id.iv_xj, "field 'ivXj'", ImageView.class);
    target.llXj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'llXj'", LinearLayout.class);
    target.tvXxRemind = Utils.findRequiredViewAsType(source, R.id.tv_xx_remind, "field 'tvXxRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and the member is cleared first, so a repeated call throws
    // IllegalStateException instead of clearing the fields a second time.
    PayFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.ivWechat = null;
    target.llWechat = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivQb = null;
    target.tvYve = null;
    target.llQb = null;
    target.btnPay = null;
    target.tvRzpay = null;
    target.ivSk = null;
    target.llSk = null;
    target.ivXj = null;
    target.llXj = null;
    target.tvXxRemind = null;
  }
}
