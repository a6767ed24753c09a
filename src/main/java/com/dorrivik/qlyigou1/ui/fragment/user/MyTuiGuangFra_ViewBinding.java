/*
 * Finds the invite code view, share button, member count, commission text and list in the inflated
 * layout, and assigns them to the fragment's fields. Unbind later sets all five fields back to
 * null.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.SpacingTextView;

public class MyTuiGuangFra_ViewBinding implements Unbinder {
  private MyTuiGuangFra target;

  public MyTuiGuangFra_ViewBinding(MyTuiGuangFra target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here,
    // naming the field in the message.
    target.spacingTvYqm = Utils.findRequiredViewAsType(source, R.id.spacingTv_Yqm, "field 'spacingTvYqm'", SpacingTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTuiGuangFra target = this.target;
    // target is cleared on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spacingTvYqm = null;
    target.tvShare = null;
    target.member = null;
    target.tvYongjin = null;
    target.mRecyclerView = null;
  }
}
