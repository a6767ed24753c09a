/*
 * Assigns eighteen of BusinessEnterFra's view fields from the root view passed in, looking each
 * one up by its layout id and checking its class, and sets all eighteen back to null on unbind.
 * The binding keeps the fragment in target between the two calls. Clearing target is what makes a
 * second unbind fail.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

/**
 * Binds BusinessEnterFra's views; the fragment sets its own click listeners.
 */
public class BusinessEnterFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value marks the binding as
   * released.
   */
  private BusinessEnterFra target;

  /**
   * source must be the inflated layout holding every id below; the fields are only usable after
   * this constructor returns.
   */
  public BusinessEnterFra_ViewBinding(BusinessEnterFra target, View source) {
    this.target = target;

    // An id that is not found, or is found with a different view class, stops binding with an
    // exception that names the field, so the layout and these declarations must change together.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivIdcardZheng = Utils.findRequiredViewAsType(source, R.id.iv_idcard_zheng, "field 'ivIdcardZheng'", ImageView.class);
    target.ivIdcardFan = Utils.findRequiredViewAsType(source, R.id.iv_idcard_fan, "field 'ivIdcardFan'", ImageView.class);
    target.ivIdcardShou = Utils.findRequiredViewAsType(source, R.id.iv_idcard_shou, "field 'ivIdcardShou'", ImageView.class);
    target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shopName, "field 'etShopName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_idCardNum, "field 'etIdCardNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_addressDetail, "field 'etAddressDetail'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so the fields below can still
    // be reset.
    BusinessEnterFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected once the fragment's view is destroyed, even
    // while the fragment instance itself stays alive.
    target.llLocation = null;
    target.cbXieyi = null;
    target.tvXieyi = null;
    target.btnSubmit = null;
    target.ivIdcardZheng = null;
    target.ivIdcardFan = null;
    target.ivIdcardShou = null;
    target.ivYyzz = null;
    target.tvGetCode = null;
    target.etShopName = null;
    target.etName = null;
    target.etIdCardNum = null;
    target.etPhone = null;
    target.etCode = null;
    target.etAddressDetail = null;
    target.llCity = null;
    target.tvCity = null;
    target.txt = null;
  }
}
