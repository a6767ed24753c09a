/*
 * Binds HomeClassify's back button, search field, top bar, tab strip and pager to their views by
 * id, checking each view's type. unbind nulls those fields and marks the binding released, so it
 * may run only once.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeClassify_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were already cleared.
   */
  private HomeClassify target;

  public HomeClassify_ViewBinding(HomeClassify target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", LinearLayout.class);
    target.pageTabLayout = Utils.findRequiredViewAsType(source, R.id.page_tab_layout, "field 'pageTabLayout'", PageNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoTouchViewPager.class);
  }

  @Override
  public void unbind() {
    HomeClassify target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the view is created and bound again.
    target.ivBack = null;
    target.tvSearch = null;
    target.flTop = null;
    target.pageTabLayout = null;
    target.viewPager = null;
  }
}
