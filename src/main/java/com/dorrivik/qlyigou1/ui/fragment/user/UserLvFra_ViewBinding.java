/*
 * Sets UserLvFra's level text view from the root view by id, and nulls it on unbind, which works
 * once.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class UserLvFra_ViewBinding implements Unbinder {
  private UserLvFra target;

  public UserLvFra_ViewBinding(UserLvFra target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLvFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLv = null;
  }
}
