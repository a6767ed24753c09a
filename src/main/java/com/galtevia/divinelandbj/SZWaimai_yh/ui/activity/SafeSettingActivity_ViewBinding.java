/*
 * Finds SafeSettingActivity's toolbar and its two reset-password text views by id and stores them
 * in the activity. unbind nulls them and throws IllegalStateException if called a second time. No
 * listeners are attached, so this class gives the reset rows no click behavior.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched view type makes the lookup throw, naming the field from the
   * quoted text.
   */
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_reset_pay_password = Utils.findRequiredViewAsType(source, R.id.tv_reset_pay_password, "field 'tv_reset_pay_password'", TextView.class);
    target.tv_reset_login_password = Utils.findRequiredViewAsType(source, R.id.tv_reset_login_password, "field 'tv_reset_login_password'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_reset_pay_password = null;
    target.tv_reset_login_password = null;
  }
}
