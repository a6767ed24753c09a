/*
 * Binds the group-buy list's XRecyclerView by id and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class PinTuanListFra_ViewBinding implements Unbinder {
  private PinTuanListFra target;

  public PinTuanListFra_ViewBinding(PinTuanListFra target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PinTuanListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
