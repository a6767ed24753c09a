/*
 * Connects a TiXianFra to its layout views and routes taps on the pay button to its userCash
 * method. unbind clears the fields and detaches that listener.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class TiXianFra_ViewBinding implements Unbinder {
  private TiXianFra target;

  /**
   * Kept only so unbind can remove the click listener set on the button.
   */
  private View btnPayView;

  public TiXianFra_ViewBinding(final TiXianFra target, View source) {
    this.target = target;

    View view;
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'userCash'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls userCash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCash();
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
  }

  @Override
  public void unbind() {
    TiXianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlipay = null;
    target.tvPrice = null;
    target.etAmount = null;
    target.btnPay = null;
    target.etRealName = null;

    // Detaching the listener stops the button from calling into the fragment after unbind.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
