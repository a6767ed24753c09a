/*
 * Fills MainActivity's four view fields from a root view by id, and clears them again on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type; the quoted field name goes into that error.
    target.main_pager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'main_pager'", ViewPager.class);
    target.tv_tab_integral = Utils.findRequiredViewAsType(source, R.id.tv_tab_integral, "field 'tv_tab_integral'", TextView.class);
    target.tv_tab_mine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tv_tab_mine'", TextView.class);
    target.tv_tab_home = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_pager = null;
    target.tv_tab_integral = null;
    target.tv_tab_mine = null;
    target.tv_tab_home = null;
  }
}
