/*
 * Finds AddressListActivity's toolbar, address list and add button by id under a root view, writes
 * them into the activity, and nulls them in unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The window's decor view serves as root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.recycler_view = null;
    target.tv_add = null;
  }
}
