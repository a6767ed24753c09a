/*
 * Binds NearShopDetailActivity's banner, back and share icons, list and comment button from the
 * layout, and nulls them on unbind. Header views such as iv_nav are not bound here, because the
 * activity looks them up itself after inflating the header.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class NearShopDetailActivity_ViewBinding implements Unbinder {
  private NearShopDetailActivity target;

  public NearShopDetailActivity_ViewBinding(NearShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearShopDetailActivity_ViewBinding(NearShopDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view class differs.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearShopDetailActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views once bindings are
    // released.
    target.recycler_view = null;
    target.tv_comment = null;
    target.banner = null;
    target.iv_back = null;
    target.iv_share = null;
  }
}
