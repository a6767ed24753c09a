/*
 * Fills PayPasswordInputDialog's cancel and OK text views and its password EditText from the
 * required ids under the given root; any missing id or mismatched type fails the lookup. unbind
 * clears the stored target first and then the three fields, so calling it again throws
 * IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class PayPasswordInputDialog_ViewBinding implements Unbinder {
  private PayPasswordInputDialog target;

  public PayPasswordInputDialog_ViewBinding(PayPasswordInputDialog target) {
    // Searches from the dialog window's decor view, so the content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordInputDialog_ViewBinding(PayPasswordInputDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
  }

  @Override
  public void unbind() {
    PayPasswordInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_ok = null;
    target.et_password = null;
  }
}
