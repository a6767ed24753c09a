/*
 * Looks up each view that MineFragment marks with @BindView in the inflated layout and assigns it
 * to the matching field, then nulls those same fields on unbind. Every lookup is required, so a
 * missing id or a view of the wrong class throws in the constructor. Fields assigned before the
 * failing lookup stay set.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // Fields are filled in declaration order. A failed lookup names its field in the message, for
    // example "field 'cl_user_head'".
    target.cl_user_head = Utils.findRequiredViewAsType(source, R.id.cl_user_head, "field 'cl_user_head'", View.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_md_balance = Utils.findRequiredViewAsType(source, R.id.tv_md_balance, "field 'tv_md_balance'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_more = Utils.findRequiredViewAsType(source, R.id.recycler_view_more, "field 'recycler_view_more'", RecyclerView.class);
    // These two fields are declared as plain View in the fragment, so they are looked up without a
    // type check.
    target.tv_my_orders = Utils.findRequiredView(source, R.id.tv_my_orders, "field 'tv_my_orders'");
    target.tv_forum = Utils.findRequiredView(source, R.id.tv_forum, "field 'tv_forum'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above instead of clearing the
    // fields again.
    this.target = null;

    target.cl_user_head = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_balance = null;
    target.tv_md_balance = null;
    target.tv_invite_code = null;
    target.recycler_view = null;
    target.recycler_view_more = null;
    target.tv_my_orders = null;
    target.tv_forum = null;
  }
}
