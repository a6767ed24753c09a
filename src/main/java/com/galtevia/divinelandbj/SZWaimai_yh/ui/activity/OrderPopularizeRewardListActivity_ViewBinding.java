/*
 * Binds the toolbar and list fields of OrderPopularizeRewardListActivity to their views under a
 * root view, which defaults to the window's decor view. unbind nulls both fields and throws if it
 * is called twice.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class OrderPopularizeRewardListActivity_ViewBinding implements Unbinder {
  private OrderPopularizeRewardListActivity target;

  public OrderPopularizeRewardListActivity_ViewBinding(OrderPopularizeRewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPopularizeRewardListActivity_ViewBinding(OrderPopularizeRewardListActivity target,
      View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // The field name differs from the id, and the quoted name only appears in the error thrown
    // when the id is missing.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderPopularizeRewardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.xRecyclerView = null;
  }
}
