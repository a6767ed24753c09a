/*
 * Binds the toolbar and five text fields of OrderRewardDeliverGoodsActivity to their views under a
 * root view, which defaults to the window's decor view. A missing id or a wrong view class throws
 * IllegalStateException naming the field, and fields after the failing one stay unassigned. unbind
 * nulls every field it set.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class OrderRewardDeliverGoodsActivity_ViewBinding implements Unbinder {
  private OrderRewardDeliverGoodsActivity target;

  public OrderRewardDeliverGoodsActivity_ViewBinding(OrderRewardDeliverGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRewardDeliverGoodsActivity_ViewBinding(OrderRewardDeliverGoodsActivity target,
      View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_other = Utils.findRequiredViewAsType(source, R.id.tv_address_other, "field 'tv_address_other'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
    // silently repeating.
    OrderRewardDeliverGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_address = null;
    target.tv_address_other = null;
    target.tv_goods_name = null;
    target.tv_goods_num = null;
    target.tv_submit = null;
  }
}
