/*
 * Fills the nine @BindView fields of LoginQuickActivity from a root view and nulls them in unbind,
 * dropping its own reference to the activity at the same time.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class LoginQuickActivity_ViewBinding implements Unbinder {
  private LoginQuickActivity target;

  @UiThread
  public LoginQuickActivity_ViewBinding(LoginQuickActivity target) {
    // The decor view is the lookup root, so the activity's content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginQuickActivity_ViewBinding(LoginQuickActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at this point with the field name in the
    // message; earlier fields keep their values.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_other_login = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tv_other_login'", TextView.class);
    target.tv_wechat_login = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tv_wechat_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginQuickActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any use of these fields after unbind throws NullPointerException.
    target.tool_bar = null;
    target.tv_login = null;
    target.tv_register = null;
    target.tv_forget_password = null;
    target.cb_check = null;
    target.tv_contract = null;
    target.tv_account = null;
    target.tv_other_login = null;
    target.tv_wechat_login = null;
  }
}
