/*
 * Stores the hotel footprint list, found by id in the inflated layout, into HotelPrintFragment's
 * recycler_view, and sets that field to null on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class HotelPrintFragment_ViewBinding implements Unbinder {
  private HotelPrintFragment target;

  public HotelPrintFragment_ViewBinding(HotelPrintFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelPrintFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing, since target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
