/*
 * Finds each of VipFra's four annotated views by ID and stores it in its field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and unbind nulls the
 * fields again.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyGridView;

public class VipFra_ViewBinding implements Unbinder {
  private VipFra target;

  public VipFra_ViewBinding(VipFra target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gvPermission = Utils.findRequiredViewAsType(source, R.id.gv_permission, "field 'gvPermission'", MyGridView.class);
    target.tvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_goBuy, "field 'tvGoBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFra target = this.target;
    // A second unbind fails here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.gvPermission = null;
    target.tvGoBuy = null;
  }
}
