/*
 * Binds a MyJiFenFra to its layout by setting its tvJf field to the TextView with id tv_jf under
 * source, and clears that field again in unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class MyJiFenFra_ViewBinding implements Unbinder {
  private MyJiFenFra target;

  @UiThread
  public MyJiFenFra_ViewBinding(MyJiFenFra target, View source) {
    this.target = target;

    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiFenFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw instead of running twice.
    this.target = null;

    target.tvJf = null;
  }
}
