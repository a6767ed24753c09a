/*
 * Connects a ShoppingCartFra to its layout's views. The constructor finds each required view by id
 * in source and writes it into the fragment's matching field, throwing an exception that names the
 * field when an id is absent or of another class. unbind clears those fields and the stored target
 * and throws if called a second time. Subclasses that override unbind must call it.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class ShoppingCartFra_ViewBinding implements Unbinder {
  private ShoppingCartFra target;

  @UiThread
  public ShoppingCartFra_ViewBinding(ShoppingCartFra target, View source) {
    this.target = target;

    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tvCountMoney'", TextView.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second call fails at the check above.
    this.target = null;

    // Each field bound in the constructor is nulled here; a new binding needs a line in both
    // places.
    target.tvEdit = null;
    target.expandableListView = null;
    target.tvEmpty = null;
    target.ivSelectAll = null;
    target.llPay = null;
    target.tvCountMoney = null;
    target.tvGoPay = null;
    target.tvDeleteAll = null;
  }
}
