/*
 * Connects the nine view fields of AddressActivity to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. The binder keeps a reference to the target only until unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type; the quoted field
    // name is used in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.adderssCity = Utils.findRequiredViewAsType(source, R.id.adderss_city, "field 'adderssCity'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.address_fuji, "field 'searchText'", AutoCompleteTextView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", XRecyclerView.class);
    target.chongDing = Utils.findRequiredViewAsType(source, R.id.chong_ding, "field 'chongDing'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.addressMapRv = Utils.findRequiredViewAsType(source, R.id.address_map_rv, "field 'addressMapRv'", XRecyclerView.class);
    target.addressSou = Utils.findRequiredViewAsType(source, R.id.address_sou, "field 'addressSou'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws because target is cleared first. Every field is then set to null so
    // the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.adderssCity = null;
    target.searchText = null;
    target.addressRv = null;
    target.chongDing = null;
    target.addressTv = null;
    target.addressMapRv = null;
    target.addressSou = null;
    target.addressRl = null;
  }
}
