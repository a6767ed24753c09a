/*
 * Looks up the shop footprint list by id in the inflated layout, stores it in
 * ShopPrintFragment.recycler_view and throws if it is absent or of another type; unbind clears the
 * field.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ShopPrintFragment_ViewBinding implements Unbinder {
  private ShopPrintFragment target;

  public ShopPrintFragment_ViewBinding(ShopPrintFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopPrintFragment target = this.target;
    // A repeated unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
