/*
 * Finds XfmxFra's list view by ID, failing if it is missing or of the wrong type, and nulls it
 * again on unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class XfmxFra_ViewBinding implements Unbinder {
  private XfmxFra target;

  public XfmxFra_ViewBinding(XfmxFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    XfmxFra target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
