/*
 * Sets TuanPinFra's tab strip and pager from the root view by id, and nulls both on unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.qlyigou1.R;

public class TuanPinFra_ViewBinding implements Unbinder {
  private TuanPinFra target;

  public TuanPinFra_ViewBinding(TuanPinFra target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws, naming the field.
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TuanPinFra target = this.target;
    // Only the first unbind succeeds; target is cleared so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabOrder = null;
    target.vpOrder = null;
  }
}
