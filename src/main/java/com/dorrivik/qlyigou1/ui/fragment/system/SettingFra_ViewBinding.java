/*
 * Binds SettingFra's four text rows, its logout button and the update marker view from the
 * settings layout, and nulls them all on unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class SettingFra_ViewBinding implements Unbinder {
  private SettingFra target;

  @UiThread
  public SettingFra_ViewBinding(SettingFra target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has the wrong type.
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_changePassword, "field 'tvChangePassword'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clearCache, "field 'tvClearCache'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_aboutUs, "field 'tvAboutUs'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    // updateView is looked up as a plain View because it is only shown or hidden.
    target.updateView = Utils.findRequiredView(source, R.id.updateView, "field 'updateView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFra target = this.target;
    // unbind may run only once per binding, because the target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets later callbacks, such as getVersion's success handler, see that the
    // view is gone.
    target.tvChangePassword = null;
    target.tvUpdate = null;
    target.tvClearCache = null;
    target.tvAboutUs = null;
    target.btnLogout = null;
    target.updateView = null;
  }
}
