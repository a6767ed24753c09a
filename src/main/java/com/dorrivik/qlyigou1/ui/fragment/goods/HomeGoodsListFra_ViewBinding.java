/*
 * Binds the ten views of the home goods list screen (the two sort toggles, the category bar and
 * the recycler view) into HomeGoodsListFra's fields, and clears them on unbind. Each lookup is
 * required and type-checked, so a missing or wrongly typed view throws from the constructor.
 * unbind() works once; a second call throws IllegalStateException.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class HomeGoodsListFra_ViewBinding implements Unbinder {
  private HomeGoodsListFra target;

  /**
   * All ten fields are filled here before the fragment's initView() can use them.
   */
  public HomeGoodsListFra_ViewBinding(HomeGoodsListFra target, View source) {
    this.target = target;

    target.ivZh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'ivZh'", ImageView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.llZh = Utils.findRequiredViewAsType(source, R.id.ll_zh, "field 'llZh'", LinearLayout.class);
    target.ivXl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.llXl = Utils.findRequiredViewAsType(source, R.id.ll_xl, "field 'llXl'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any repeated unbind() call fail fast.
    HomeGoodsListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here so no view outlives the layout.
    target.ivZh = null;
    target.tvZh = null;
    target.llZh = null;
    target.ivXl = null;
    target.tvXl = null;
    target.llXl = null;
    target.tvAll = null;
    target.ivAll = null;
    target.llAll = null;
    target.mRecyclerView = null;
  }
}
