/*
 * Binds HomeFrg's header, tab and pager fields to the views in its inflated layout, and clears
 * them on unbind. Each lookup by id checks that the view exists and has the field's type, and
 * otherwise fails with an exception that names the field.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.qlyigou1.R;

public class HomeFrg_ViewBinding implements Unbinder {
  private HomeFrg target;

  @UiThread
  public HomeFrg_ViewBinding(HomeFrg target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or wrongly typed view stops the constructor
    // with an exception.
    target.tvClassfy = Utils.findRequiredViewAsType(source, R.id.tv_classfy, "field 'tvClassfy'", TextView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivZk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrg target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment holds no view after unbind.
    target.tvClassfy = null;
    target.flSearch = null;
    target.tvMessageNum = null;
    target.flMessage = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivZk = null;
  }
}
