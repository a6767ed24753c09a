/*
 * Fills VipCardDetailsActivity's toolbar, header views and record-list fields from views found by
 * id under a source view, and unbind nulls every one of them again. The single-argument
 * constructor searches the activity's decor view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipCardDetailsActivity_ViewBinding implements Unbinder {
  private VipCardDetailsActivity target;

  public VipCardDetailsActivity_ViewBinding(VipCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardDetailsActivity_ViewBinding(VipCardDetailsActivity target, View source) {
    this.target = target;

    // The toolBar and xRecyclerView fields are bound to the ids tool_bar and recycler_view; the
    // field name in the quoted text is what an error for a missing view reports.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.vip_name = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vip_name'", TextView.class);
    target.vip_number = Utils.findRequiredViewAsType(source, R.id.vip_number, "field 'vip_number'", TextView.class);
    target.vip_balance = Utils.findRequiredViewAsType(source, R.id.vip_balance, "field 'vip_balance'", TextView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", CircleImageView.class);
    target.vip_cover = Utils.findRequiredViewAsType(source, R.id.vip_cover, "field 'vip_cover'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    VipCardDetailsActivity target = this.target;
    // Once target has been cleared, a repeat unbind throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.vip_name = null;
    target.vip_number = null;
    target.vip_balance = null;
    target.vip_icon = null;
    target.vip_cover = null;
    target.xRecyclerView = null;
  }
}
