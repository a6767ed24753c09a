/*
 * Wires SettingActivity's ten @BindView fields to views found by id and nulls them all on unbind.
 * Lookups run against the given source view, or against the window's decor view when only the
 * activity is passed. The binder holds the activity until unbind, which may be called once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view spans the whole window, so this constructor only works after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // message. The ten lookups match the ten @BindView fields in SettingActivity one for one, so a
    // new field needs a line here and in unbind.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_safe_set = Utils.findRequiredViewAsType(source, R.id.tv_safe_set, "field 'tv_safe_set'", TextView.class);
    target.tv_service_contract = Utils.findRequiredViewAsType(source, R.id.tv_service_contract, "field 'tv_service_contract'", TextView.class);
    target.tv_us_qa = Utils.findRequiredViewAsType(source, R.id.tv_us_qa, "field 'tv_us_qa'", TextView.class);
    target.tv_feed_back = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tv_feed_back'", TextView.class);
    target.tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    target.tv_cancel_account = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tv_cancel_account'", TextView.class);
    target.tv_user_contract = Utils.findRequiredViewAsType(source, R.id.tv_user_contract, "field 'tv_user_contract'", TextView.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any click or event handler that
    // runs later and touches them, RefreshData included, will find null views.
    target.tool_bar = null;
    target.tv_safe_set = null;
    target.tv_service_contract = null;
    target.tv_us_qa = null;
    target.tv_feed_back = null;
    target.tv_clear_cache = null;
    target.tv_login_out = null;
    target.tv_cancel_account = null;
    target.tv_user_contract = null;
    target.tv_privacy_policy = null;
  }
}
