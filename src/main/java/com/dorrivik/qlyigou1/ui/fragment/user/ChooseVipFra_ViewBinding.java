/*
 * ButterKnife binder for ChooseVipFra that assigns three views by id and casts tv_goBuy to its
 * field. It also attaches a click listener to tv_goBuy that calls buyVip. unbind() nulls the
 * fields and detaches that listener.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyGridView;

public class ChooseVipFra_ViewBinding implements Unbinder {
  private ChooseVipFra target;

  private View tvGoBuyView;

  public ChooseVipFra_ViewBinding(final ChooseVipFra target, View source) {
    this.target = target;

    View view;
    target.gvCard = Utils.findRequiredViewAsType(source, R.id.gv_card, "field 'gvCard'", MyGridView.class);
    target.gvPermission = Utils.findRequiredViewAsType(source, R.id.gv_permission, "field 'gvPermission'", MyGridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The error text names both the field and buyVip because this single view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'buyVip'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'", TextView.class);
    // The view is kept separately so unbind can remove its listener after the fragment's field has
    // been cleared.
    tvGoBuyView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // posted, so a quick double tap calls buyVip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buyVip();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseVipFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCard = null;
    target.gvPermission = null;
    target.tvPrice = null;
    target.tvGoBuy = null;

    // Removing the listener stops a late click from calling buyVip on a fragment whose views have
    // been released.
    tvGoBuyView.setOnClickListener(null);
    tvGoBuyView = null;
  }
}
