/*
 * Binds the fragment's recycler view from the inflated layout and clears that reference again on
 * unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class UserTicketFra_ViewBinding implements Unbinder {
  private UserTicketFra target;

  public UserTicketFra_ViewBinding(UserTicketFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserTicketFra target = this.target;
    // unbind may run only once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
