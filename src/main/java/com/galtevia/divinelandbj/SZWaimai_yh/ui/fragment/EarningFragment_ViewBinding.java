/*
 * Assigns EarningFragment's list field from the view tree passed in, the page's inflated view;
 * unbind nulls it and may run once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Binds the earnings list; throws if R.id.recycler_view is missing or is not an XRecyclerView.
 */
public class EarningFragment_ViewBinding implements Unbinder {
  private EarningFragment target;

  public EarningFragment_ViewBinding(EarningFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EarningFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
