/*
 * Binds the 25 view fields of OrderCheckActivity to views found by id and sets the same 25 fields
 * back to null on unbind. A binding object is tied to one activity. Unbinding it a second time
 * throws instead of clearing the fields again.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class OrderCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; it becomes null after unbind, and that is how a
   * repeated call is detected.
   */
  private OrderCheckActivity target;

  @UiThread
  public OrderCheckActivity_ViewBinding(OrderCheckActivity target) {
    // With no root view given, the window's decor view is used, so every id is looked up in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckActivity_ViewBinding(OrderCheckActivity target, View source) {
    this.target = target;

    // Each field gets the view with the matching id, cast to the declared widget class, in the
    // same order as the fields are declared in the activity.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_other = Utils.findRequiredViewAsType(source, R.id.tv_address_other, "field 'tv_address_other'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_canhe_price = Utils.findRequiredViewAsType(source, R.id.tv_canhe_price, "field 'tv_canhe_price'", TextView.class);
    target.tv_peisong_price = Utils.findRequiredViewAsType(source, R.id.tv_peisong_price, "field 'tv_peisong_price'", TextView.class);
    target.ll_ticket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'll_ticket'", LinearLayout.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    target.ll_red_packets = Utils.findRequiredViewAsType(source, R.id.ll_red_packets, "field 'll_red_packets'", LinearLayout.class);
    target.tv_red_packets = Utils.findRequiredViewAsType(source, R.id.tv_red_packets, "field 'tv_red_packets'", TextView.class);
    // The remark field is bound as an EditText, which the activity reads when the order is
    // submitted.
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    // Bound as a Switch; the activity puts its change listener on this view.
    target.switch_cys = Utils.findRequiredViewAsType(source, R.id.switch_cys, "field 'switch_cys'", Switch.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // From here on, some field names differ from their ids; the quoted text uses the field name,
    // for example PeisongKuangTitile for the id _peisong_kuang_titile.
    target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
    target.canheLl = Utils.findRequiredViewAsType(source, R.id.canhe_ll, "field 'canheLl'", LinearLayout.class);
    target.PeisongKuangTitile = Utils.findRequiredViewAsType(source, R.id._peisong_kuang_titile, "field 'PeisongKuangTitile'", TextView.class);
    target.peisongTitle = Utils.findRequiredViewAsType(source, R.id.peisong_title, "field 'peisongTitle'", TextView.class);
    target.cysLl = Utils.findRequiredViewAsType(source, R.id.cys_ll, "field 'cysLl'", LinearLayout.class);
    // The radio group and its three buttons are bound separately, so the activity can color each
    // button and also listen to the whole group.
    target.rg_order_type = Utils.findRequiredViewAsType(source, R.id.rg_order_type, "field 'rg_order_type'", RadioGroup.class);
    target.rb_waimai = Utils.findRequiredViewAsType(source, R.id.rb_waimai, "field 'rb_waimai'", RadioButton.class);
    target.rb_go_to_shop = Utils.findRequiredViewAsType(source, R.id.rb_go_to_shop, "field 'rb_go_to_shop'", RadioButton.class);
    target.rb_at_shop_eat = Utils.findRequiredViewAsType(source, R.id.rb_at_shop_eat, "field 'rb_at_shop_eat'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckActivity target = this.target;
    // Fails when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call stops at the check above.
    this.target = null;

    // All 25 bound fields are set to null in the same order they were bound, so the activity keeps
    // no references to its views after unbind.
    target.tool_bar = null;
    target.tv_address = null;
    target.tv_address_other = null;
    target.tv_end_time = null;
    target.tv_shop_name = null;
    target.ll_goods = null;
    target.tv_canhe_price = null;
    target.tv_peisong_price = null;
    target.ll_ticket = null;
    target.tv_ticket = null;
    target.ll_red_packets = null;
    target.tv_red_packets = null;
    target.et_mark = null;
    target.switch_cys = null;
    target.tv_total_price = null;
    target.tv_submit = null;
    target.orderLl = null;
    target.canheLl = null;
    target.PeisongKuangTitile = null;
    target.peisongTitle = null;
    target.cysLl = null;
    target.rg_order_type = null;
    target.rb_waimai = null;
    target.rb_go_to_shop = null;
    target.rb_at_shop_eat = null;
  }
}
