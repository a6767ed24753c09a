/*
 * Binds ClassifyGoodsFra's fields to the views of its inflated layout and clears them again on
 * unbind. The constructor looks up each required view by id and casts it to the field's type.
 * unbind nulls every bound field, and it may run only once per binding.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class ClassifyGoodsFra_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as released.
   */
  private ClassifyGoodsFra target;

  public ClassifyGoodsFra_ViewBinding(ClassifyGoodsFra target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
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
    ClassifyGoodsFra target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect a destroyed view through their
    // mRecyclerView null check.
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
