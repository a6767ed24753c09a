/*
 * Connects KaBaoActivity's toolbar and list fields to views in its layout, and clears them on
 * unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class KaBaoActivity_ViewBinding implements Unbinder {
  private KaBaoActivity target;

  @UiThread
  public KaBaoActivity_ViewBinding(KaBaoActivity target) {
    // Binds against the window's decor view, the root of the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaBaoActivity_ViewBinding(KaBaoActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The xRecyclerView field is bound to the view with ID recycler_view. Either lookup throws,
    // naming the quoted field, if its view is absent or of another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaBaoActivity target = this.target;
    // Unbinding twice fails here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.xRecyclerView = null;
  }
}
