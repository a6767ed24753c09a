/*
 * Looks up ValidateIdentityActivity's toolbar, two buttons and two input fields by id under a
 * source view and stores them in its fields; unbind nulls them and clears the target.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ValidateIdentityActivity_ViewBinding implements Unbinder {
  private ValidateIdentityActivity target;

  public ValidateIdentityActivity_ViewBinding(ValidateIdentityActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ValidateIdentityActivity_ViewBinding(ValidateIdentityActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here, and the quoted
    // field name shows which one.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ValidateIdentityActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_next = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
  }
}
