/*
 * Finds the ten views of the contact-editing screen in a view tree and assigns them to the
 * activity's fields, then clears those fields on unbind. The address field is bound as an
 * EditText, so the layout's view for that id must be an EditText or the lookup fails.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ShouRunActivity_ViewBinding implements Unbinder {
  private ShouRunActivity target;

  public ShouRunActivity_ViewBinding(ShouRunActivity target) {
    // With no view given, the search starts at the activity window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ShouRunActivity_ViewBinding(ShouRunActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong type throws an exception that
    // names the field, and the bindings after it are not made.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouRunActivity target = this.target;
    // Unbinding twice is rejected with an exception instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding keeps no hold
    // on the activity afterward.
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.etName = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvLocation = null;
    target.etAddressDetail = null;
    target.tvSave = null;
  }
}
