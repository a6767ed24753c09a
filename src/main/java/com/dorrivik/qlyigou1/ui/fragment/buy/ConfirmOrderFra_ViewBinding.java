/*
 * Connects ConfirmOrderFra's annotated view fields to views in its inflated layout and wires the
 * pay button to goPay; unbind undoes all of it. The constructor looks up each id in source and
 * fails if a view is missing or has the wrong type. unbind nulls the same fields, detaches the
 * click listener, and may only be called once.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class ConfirmOrderFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is how a second unbind is detected.
   */
  private ConfirmOrderFra target;

  /**
   * Kept so unbind can remove the click listener from the pay button.
   */
  private View viewGoPay;

  public ConfirmOrderFra_ViewBinding(final ConfirmOrderFra target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    // The pay button needs both a field and a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tvGoPay' and method 'goPay'");
    target.tvGoPay = Utils.castView(view, R.id.tv_goPay, "field 'tvGoPay'", TextView.class);
    viewGoPay = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not call goPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvNumGoods = Utils.findRequiredViewAsType(source, R.id.tv_num_goods, "field 'tvNumGoods'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tvGoodPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
    target.tvZkyh = Utils.findRequiredViewAsType(source, R.id.tv_zkyh, "field 'tvZkyh'", TextView.class);
    target.ivZk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
    target.llHyzk = Utils.findRequiredViewAsType(source, R.id.ll_hyzk, "field 'llHyzk'", LinearLayout.class);
    target.tvHj = Utils.findRequiredViewAsType(source, R.id.tv_hj, "field 'tvHj'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderFra target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvAdd = null;
    target.rlAddress = null;
    target.tvPriceTotal = null;
    target.tvGoPay = null;
    target.tvName = null;
    target.etMessage = null;
    target.tvNumGoods = null;
    target.tvPrice = null;
    target.ivImg = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
    target.tvYh = null;
    target.llYhq = null;
    target.tvZkyh = null;
    target.ivZk = null;
    target.llHyzk = null;
    target.tvHj = null;
    target.tvSku = null;

    // Detaching the listener drops the reference its anonymous class holds to the fragment.
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
  }
}
