/*
 * Looks up the thirteen form views of RegisterActivity under a root view and writes them into its
 * fields, and unbind sets each of them to null again. With only the activity given, the window's
 * decor view is that root, so every id in the content layout is searched. The id et_yqm maps to
 * the field etYqm, and the error text uses the field name.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming its field when the id is absent or the view is of
    // another type.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_two = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'et_password_two'", EditText.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.tv_business_add = Utils.findRequiredViewAsType(source, R.id.tv_business_add, "field 'tv_business_add'", TextView.class);
    target.et_pay_password = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'et_pay_password'", EditText.class);
    target.et_pay_password_two = Utils.findRequiredViewAsType(source, R.id.et_pay_password_two, "field 'et_pay_password_two'", EditText.class);
    target.etYqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'etYqm'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views, so this binder no longer refers to the activity.
    this.target = null;

    // From here on the activity's view fields are null, so any of its code that reads them after
    // unbind finds null.
    target.tool_bar = null;
    target.tv_next = null;
    target.et_phone_code = null;
    target.tv_get_code = null;
    target.et_phone = null;
    target.et_password = null;
    target.et_password_two = null;
    target.cb_check = null;
    target.tv_contract = null;
    target.tv_business_add = null;
    target.et_pay_password = null;
    target.et_pay_password_two = null;
    target.etYqm = null;
  }
}
