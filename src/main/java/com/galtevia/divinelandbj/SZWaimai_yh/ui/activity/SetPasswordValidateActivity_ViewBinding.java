/*
 * Wires SetPasswordValidateActivity's four @BindView fields to views found by id and nulls them on
 * unbind. Each lookup throws if the id is absent or the view has a different type, naming the
 * field in the message.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class SetPasswordValidateActivity_ViewBinding implements Unbinder {
  private SetPasswordValidateActivity target;

  public SetPasswordValidateActivity_ViewBinding(
      SetPasswordValidateActivity target) {
    // The decor view spans the whole window, so these lookups only succeed once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordValidateActivity_ViewBinding(SetPasswordValidateActivity target,
      View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_lable1 = Utils.findRequiredViewAsType(source, R.id.tv_lable1, "field 'tv_lable1'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPasswordValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind call hits the check above
    // and throws instead of running again.
    this.target = null;

    target.tool_bar = null;
    target.tv_next = null;
    target.et_password = null;
    target.tv_lable1 = null;
  }
}
