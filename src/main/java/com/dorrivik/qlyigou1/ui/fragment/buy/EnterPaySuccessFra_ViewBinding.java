/*
 * Butter Knife binding for EnterPaySuccessFra: the constructor finds tvSeeDetail in source and
 * stores it on the fragment, and unbind clears that field and the stored target again.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

/**
 * Binds EnterPaySuccessFra's view; the fragment sets its own click listener.
 */
public class EnterPaySuccessFra_ViewBinding implements Unbinder {
  private EnterPaySuccessFra target;

  public EnterPaySuccessFra_ViewBinding(EnterPaySuccessFra target, View source) {
    this.target = target;

    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tv_seeDetail, "field 'tvSeeDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterPaySuccessFra target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeDetail = null;
  }
}
