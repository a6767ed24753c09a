/*
 * Connects SettingPasswordFra's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id in source, checks the view's type and assigns it to the
 * field. unbind drops the target and nulls every field, and it may run only once.
 */
package com.dorrivik.qlyigou1.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class SettingPasswordFra_ViewBinding implements Unbinder {
  private SettingPasswordFra target;

  @UiThread
  public SettingPasswordFra_ViewBinding(SettingPasswordFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etYqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'etYqm'", EditText.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.cbCheckPass = Utils.findRequiredViewAsType(source, R.id.cb_check_pass, "field 'cbCheckPass'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordFra target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPassword = null;
    target.etYqm = null;
    target.cbCheck = null;
    target.tvAgree = null;
    target.tvRegister = null;
    target.cbCheckPass = null;
  }
}
