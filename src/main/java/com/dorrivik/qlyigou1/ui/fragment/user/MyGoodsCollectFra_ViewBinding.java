/*
 * Binds a MyGoodsCollectFra to its layout by setting the fragment's mRecyclerView field to the
 * XRecyclerView with that id under source; a missing or wrongly typed view raises an exception
 * naming the field.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class MyGoodsCollectFra_ViewBinding implements Unbinder {
  private MyGoodsCollectFra target;

  @UiThread
  public MyGoodsCollectFra_ViewBinding(MyGoodsCollectFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsCollectFra target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here rather than
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
