/*
 * Connects ConfirmCarOrderFra's annotated fields to views in the inflated layout and routes clicks
 * on tv_goPay to goPay. Each lookup is required, so a missing or wrongly typed view fails binding
 * at once. unbind clears the fields and the click listener.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class ConfirmCarOrderFra_ViewBinding implements Unbinder {
  private ConfirmCarOrderFra target;

  /**
   * Kept so unbind can detach the click listener from the pay button.
   */
  private View view2102;

  public ConfirmCarOrderFra_ViewBinding(final ConfirmCarOrderFra target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recyclerView'", RecyclerView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tvGoPay' and method 'goPay'");
    target.tvGoPay = Utils.castView(view, R.id.tv_goPay, "field 'tvGoPay'", TextView.class);
    view2102 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the last one, so a quick
    // double tap posts the order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmCarOrderFra target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvAdd = null;
    target.rlAddress = null;
    target.recyclerView = null;
    target.tvPriceTotal = null;
    target.tv_count = null;
    target.tvGoPay = null;

    view2102.setOnClickListener(null);
    view2102 = null;
  }
}
