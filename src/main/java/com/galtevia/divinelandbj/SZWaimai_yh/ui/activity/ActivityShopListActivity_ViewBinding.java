/*
 * ButterKnife binder that looks up the activity's toolbar and XRecyclerView by id, assigns them to
 * its fields, and sets them back to null on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ActivityShopListActivity_ViewBinding implements Unbinder {
  private ActivityShopListActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ActivityShopListActivity_ViewBinding(ActivityShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityShopListActivity_ViewBinding(ActivityShopListActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityShopListActivity target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.xRecyclerView = null;
  }
}
