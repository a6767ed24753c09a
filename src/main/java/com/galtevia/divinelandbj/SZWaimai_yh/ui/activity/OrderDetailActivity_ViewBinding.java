/*
 * Connects each view field of OrderDetailActivity to its view in the layout and later releases
 * them. The one-argument constructor searches under the activity window's decor view, and the
 * two-argument constructor searches under any root view it is given. Each lookup uses
 * Utils.findRequiredViewAsType, or findRequiredView for the plain line view. A lookup throws
 * IllegalStateException naming the field when its id is absent, and the typed form also fails when
 * the view found is not of the requested class. unbind nulls the same fields and works only once
 * per binding object.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Afterwards it is null, which is how unbind detects a second
   * call.
   */
  private OrderDetailActivity target;

  /**
   * The decor view only contains these ids after the activity's layout has been set, so this
   * constructor must run after that point.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are written directly on the activity, so they must be non-private members visible
   * from this package. source can be any root view that contains every id listed below.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing id aborts the constructor. In that case target
    // is already stored, earlier fields are set and later fields stay untouched.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.iv_rider_header = Utils.findRequiredViewAsType(source, R.id.iv_rider_header, "field 'iv_rider_header'", CircleImageView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_order_state_time = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time, "field 'tv_order_state_time'", TextView.class);
    target.re_order_state = Utils.findRequiredViewAsType(source, R.id.re_order_state, "field 're_order_state'", RelativeLayout.class);
    target.tv_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tv_rider_name'", TextView.class);
    target.tv_rider_state = Utils.findRequiredViewAsType(source, R.id.tv_rider_state, "field 'tv_rider_state'", TextView.class);
    target.tv_contact_rider = Utils.findRequiredViewAsType(source, R.id.tv_contact_rider, "field 'tv_contact_rider'", TextView.class);
    target.ll_rider = Utils.findRequiredViewAsType(source, R.id.ll_rider, "field 'll_rider'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_canhe_price = Utils.findRequiredViewAsType(source, R.id.tv_canhe_price, "field 'tv_canhe_price'", TextView.class);
    target.tv_peisong_price = Utils.findRequiredViewAsType(source, R.id.tv_peisong_price, "field 'tv_peisong_price'", TextView.class);
    target.tv_canyishui_price = Utils.findRequiredViewAsType(source, R.id.tv_canyishui_price, "field 'tv_canyishui_price'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.ll_red_packets = Utils.findRequiredViewAsType(source, R.id.ll_red_packets, "field 'll_red_packets'", LinearLayout.class);
    target.tv_red_packets = Utils.findRequiredViewAsType(source, R.id.tv_red_packets, "field 'tv_red_packets'", TextView.class);
    target.tv_contact_shop = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tv_contact_shop'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_order_address'", TextView.class);
    target.tv_order_pay_style = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_style, "field 'tv_order_pay_style'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_order_way_type = Utils.findRequiredViewAsType(source, R.id.tv_order_way_type, "field 'tv_order_way_type'", TextView.class);
    target.tv_order_shop_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_confirm_time, "field 'tv_order_shop_confirm_time'", TextView.class);
    target.tv_order_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_order_rider_name, "field 'tv_order_rider_name'", TextView.class);
    target.tv_order_rider_start_time = Utils.findRequiredViewAsType(source, R.id.tv_order_rider_start_time, "field 'tv_order_rider_start_time'", TextView.class);
    target.tv_order_rider_end_time = Utils.findRequiredViewAsType(source, R.id.tv_order_rider_end_time, "field 'tv_order_rider_end_time'", TextView.class);
    target.ll_order_rider_end_time = Utils.findRequiredViewAsType(source, R.id.ll_order_rider_end_time, "field 'll_order_rider_end_time'", LinearLayout.class);
    target.ll_peisong_info = Utils.findRequiredViewAsType(source, R.id.ll_peisong_info, "field 'll_peisong_info'", LinearLayout.class);
    target.tv_order_refund_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_create_time, "field 'tv_order_refund_create_time'", TextView.class);
    target.tv_order_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason, "field 'tv_order_refund_reason'", TextView.class);
    target.ll_refund_info = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'll_refund_info'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.ll_order_pay_style = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_style, "field 'll_order_pay_style'", LinearLayout.class);
    // This field uses the untyped lookup, so any View class is accepted and no cast check happens.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.ll_order_cancel_time = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel_time, "field 'll_order_cancel_time'", LinearLayout.class);
    target.ll_order_shop_confirm_time = Utils.findRequiredViewAsType(source, R.id.ll_order_shop_confirm_time, "field 'll_order_shop_confirm_time'", LinearLayout.class);
    target.tv_order_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'tv_order_cancel_time'", TextView.class);
    target.tv_my_comment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment, "field 'tv_my_comment'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.re_map = Utils.findRequiredViewAsType(source, R.id.re_map, "field 're_map'", RelativeLayout.class);
    target.iv_hdfk = Utils.findRequiredViewAsType(source, R.id.iv_hdfk, "field 'iv_hdfk'", ImageView.class);
    // The field name and the id differ here. The quoted text is the field name, and it only
    // appears in the exception message when the id cannot be found.
    target.tvOrderShopConfirmTimeLable = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_confirm_time_lable, "field 'tvOrderShopConfirmTimeLable'", TextView.class);
    target.tvOrderCancelTimeLable = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time_lable, "field 'tvOrderCancelTimeLable'", TextView.class);
    // The MapView comes from id map. The binding only assigns the reference and calls none of
    // MapView's lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled. A
    // repeated call therefore throws instead of quietly running again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references into the view hierarchy. Any activity code that
    // reads these fields after unbind gets null.
    target.tool_bar = null;
    target.iv_rider_header = null;
    target.tv_pay = null;
    target.tv_order_state = null;
    target.tv_order_state_time = null;
    target.re_order_state = null;
    target.tv_rider_name = null;
    target.tv_rider_state = null;
    target.tv_contact_rider = null;
    target.ll_rider = null;
    target.tv_shop_name = null;
    target.ll_goods = null;
    target.tv_canhe_price = null;
    target.tv_peisong_price = null;
    target.tv_canyishui_price = null;
    target.tv_ticket_price = null;
    target.ll_red_packets = null;
    target.tv_red_packets = null;
    target.tv_contact_shop = null;
    target.tv_order_price = null;
    target.tv_order_num = null;
    target.tv_order_address = null;
    target.tv_order_pay_style = null;
    target.tv_order_create_time = null;
    target.tv_order_way_type = null;
    target.tv_order_shop_confirm_time = null;
    target.tv_order_rider_name = null;
    target.tv_order_rider_start_time = null;
    target.tv_order_rider_end_time = null;
    target.ll_order_rider_end_time = null;
    target.ll_peisong_info = null;
    target.tv_order_refund_create_time = null;
    target.tv_order_refund_reason = null;
    target.ll_refund_info = null;
    target.tv_comment = null;
    target.tv_mark = null;
    target.ll_order_pay_style = null;
    target.view_line_1 = null;
    target.ll_order_cancel_time = null;
    target.ll_order_shop_confirm_time = null;
    target.tv_order_cancel_time = null;
    target.tv_my_comment = null;
    target.ll_root = null;
    target.scroll_view = null;
    target.re_map = null;
    target.iv_hdfk = null;
    target.tvOrderShopConfirmTimeLable = null;
    target.tvOrderCancelTimeLable = null;
    target.mapView = null;
  }
}
