/*
 * Butter Knife binding for NearShopActivity: it sets the toolbar, tab bar and list fields from
 * views found by id and nulls them on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class NearShopActivity_ViewBinding implements Unbinder {
  private NearShopActivity target;

  public NearShopActivity_ViewBinding(NearShopActivity target) {
    // When no source view is passed, views are found in the window's decor view, which holds the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public NearShopActivity_ViewBinding(NearShopActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the error names the field.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NearShopActivity target = this.target;
    // Calling unbind a second time throws, since target was set to null by the first call before
    // the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tab_layout = null;
    target.recycler_view = null;
  }
}
