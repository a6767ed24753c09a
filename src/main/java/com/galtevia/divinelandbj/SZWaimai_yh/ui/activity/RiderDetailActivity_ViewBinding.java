/*
 * Connects RiderDetailActivity's nine view fields to the views with matching ids. The constructor
 * finds and type-checks each one, and unbind releases the references by nulling them. A second
 * unbind throws IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RiderDetailActivity_ViewBinding implements Unbinder {
  private RiderDetailActivity target;

  public RiderDetailActivity_ViewBinding(RiderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field from the quoted text if the id is missing
   * from source or the view has another type, for example if iv_header_img were a plain ImageView
   * in the layout.
   */
  public RiderDetailActivity_ViewBinding(RiderDetailActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rider_name = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tv_rider_name'", TextView.class);
    target.tv_rider_sex = Utils.findRequiredViewAsType(source, R.id.tv_rider_sex, "field 'tv_rider_sex'", TextView.class);
    target.tv_rider_phone = Utils.findRequiredViewAsType(source, R.id.tv_rider_phone, "field 'tv_rider_phone'", TextView.class);
    target.tv_lable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tv_lable1'", TextView.class);
    target.tv_lable2 = Utils.findRequiredViewAsType(source, R.id.tv_lable2, "field 'tv_lable2'", TextView.class);
    target.tv_lable3 = Utils.findRequiredViewAsType(source, R.id.tv_lable3, "field 'tv_lable3'", TextView.class);
  }

  @Override
  public void unbind() {
    RiderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field here is what makes any later unbind call fail at the check above.
    this.target = null;

    target.tool_bar = null;
    target.iv_header_img = null;
    target.tv_name = null;
    target.tv_rider_name = null;
    target.tv_rider_sex = null;
    target.tv_rider_phone = null;
    target.tv_lable1 = null;
    target.tv_lable2 = null;
    target.tv_lable3 = null;
  }
}
