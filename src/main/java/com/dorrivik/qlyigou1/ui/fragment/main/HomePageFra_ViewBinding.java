/*
 * Butter Knife binding for HomePageFra. The constructor finds each home page view in source by id,
 * checks its class and stores it in the matching fragment field, and unbind nulls those fields and
 * the stored target. A view that is missing from the layout, or of another class, makes the
 * constructor throw IllegalStateException, so the layout and these lookups must change together.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyGridView;
import com.dorrivik.qlyigou1.view.MyListView;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomePageFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private HomePageFra target;
  @UiThread
  public HomePageFra_ViewBinding(HomePageFra target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ivXsqg = Utils.findRequiredViewAsType(source, R.id.iv_xsqg, "field 'ivXsqg'", ImageView.class);
    target.ivZq = Utils.findRequiredViewAsType(source, R.id.iv_zq, "field 'ivZq'", ImageView.class);
    // tvCj is bound as an ImageView despite its tv prefix; the class given here must match the
    // layout element, not the field name.
    target.tvCj = Utils.findRequiredViewAsType(source, R.id.tv_cj, "field 'tvCj'", ImageView.class);
    // Sections pair a tvMore TextView with a grid: gvGoodsJrtj and gvGoodsHyzq are plain
    // GridViews, while gvZkzq, gvXpss and gvWntj are MyGridView.
    target.tvMoreJrtj = Utils.findRequiredViewAsType(source, R.id.tv_more_jrtj, "field 'tvMoreJrtj'", TextView.class);
    target.gvGoodsJrtj = Utils.findRequiredViewAsType(source, R.id.gv_goods_jrtj, "field 'gvGoodsJrtj'", GridView.class);
    target.tvMoreHyzq = Utils.findRequiredViewAsType(source, R.id.tv_more_hyzq, "field 'tvMoreHyzq'", TextView.class);
    target.gvGoodsHyzq = Utils.findRequiredViewAsType(source, R.id.gv_goods_hyzq, "field 'gvGoodsHyzq'", GridView.class);
    target.tvMoreZkzq = Utils.findRequiredViewAsType(source, R.id.tv_more_zkzq, "field 'tvMoreZkzq'", TextView.class);
    target.gvZkzq = Utils.findRequiredViewAsType(source, R.id.gv_zkzq, "field 'gvZkzq'", MyGridView.class);
    target.tvMoreXpss = Utils.findRequiredViewAsType(source, R.id.tv_more_xpss, "field 'tvMoreXpss'", TextView.class);
    target.gvXpss = Utils.findRequiredViewAsType(source, R.id.gv_xpss, "field 'gvXpss'", MyGridView.class);
    // gvWntj has no tvMore partner bound here.
    target.gvWntj = Utils.findRequiredViewAsType(source, R.id.gv_wntj, "field 'gvWntj'", MyGridView.class);
    target.tvMoreMdtj = Utils.findRequiredViewAsType(source, R.id.tv_more_mdtj, "field 'tvMoreMdtj'", TextView.class);
    // lvMdtj is a MyListView, the only list among the section views.
    target.lvMdtj = Utils.findRequiredViewAsType(source, R.id.lv_mdtj, "field 'lvMdtj'", MyListView.class);
    // The ll containers, one per section suffix, are bound separately from the views they sit
    // beside.
    target.llJrtj = Utils.findRequiredViewAsType(source, R.id.ll_jrtj, "field 'llJrtj'", LinearLayout.class);
    target.llHyzq = Utils.findRequiredViewAsType(source, R.id.ll_hyzq, "field 'llHyzq'", LinearLayout.class);
    target.llZkzq = Utils.findRequiredViewAsType(source, R.id.ll_zkzq, "field 'llZkzq'", LinearLayout.class);
    target.llXpss = Utils.findRequiredViewAsType(source, R.id.ll_xpss, "field 'llXpss'", LinearLayout.class);
    target.llWntj = Utils.findRequiredViewAsType(source, R.id.ll_wntj, "field 'llWntj'", LinearLayout.class);
    target.llMdtj = Utils.findRequiredViewAsType(source, R.id.ll_mdtj, "field 'llMdtj'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFra target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled, so the fragment keeps no view references
    // after unbind.
    target.mRefreshLayout = null;
    target.marqueeView = null;
    target.banner = null;
    target.ivXsqg = null;
    target.ivZq = null;
    target.tvCj = null;
    target.tvMoreJrtj = null;
    target.gvGoodsJrtj = null;
    target.tvMoreHyzq = null;
    target.gvGoodsHyzq = null;
    target.tvMoreZkzq = null;
    target.gvZkzq = null;
    target.tvMoreXpss = null;
    target.gvXpss = null;
    target.gvWntj = null;
    target.tvMoreMdtj = null;
    target.lvMdtj = null;
    target.llJrtj = null;
    target.llHyzq = null;
    target.llZkzq = null;
    target.llXpss = null;
    target.llWntj = null;
    target.llMdtj = null;
    target.tvTime = null;

  }
}
