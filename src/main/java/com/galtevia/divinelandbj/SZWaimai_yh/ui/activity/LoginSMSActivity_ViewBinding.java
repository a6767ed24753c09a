/*
 * Butter Knife binding for LoginSMSActivity: the constructor assigns its eleven view fields from
 * the window's view tree, and unbind clears them, only once.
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

/**
 * Keeps the activity from construction until unbind.
 */
public class LoginSMSActivity_ViewBinding implements Unbinder {
  private LoginSMSActivity target;

  public LoginSMSActivity_ViewBinding(LoginSMSActivity target) {
    // The decor view is searched, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSMSActivity_ViewBinding(LoginSMSActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_login_password = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tv_login_password'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_wechat_login = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tv_wechat_login'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSMSActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the check above fails on any later call.
    this.target = null;

    // Afterwards the activity's view fields are all null.
    target.tool_bar = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_login = null;
    target.tv_login_password = null;
    target.tv_register = null;
    target.tv_forget_password = null;
    target.tv_wechat_login = null;
    target.cb_check = null;
    target.tv_contract = null;
  }
}
