/*
 * Looks up the toolbar, both password fields and the submit button by id for
 * ResetPayPassWordActivity, and clears them on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ResetPayPassWordActivity_ViewBinding implements Unbinder {
  private ResetPayPassWordActivity target;

  public ResetPayPassWordActivity_ViewBinding(ResetPayPassWordActivity target) {
    // When only the activity is given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPayPassWordActivity_ViewBinding(ResetPayPassWordActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name in the message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_two = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'et_password_two'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPayPassWordActivity target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.et_password = null;
    target.et_password_two = null;
    target.tv_submit = null;
  }
}
