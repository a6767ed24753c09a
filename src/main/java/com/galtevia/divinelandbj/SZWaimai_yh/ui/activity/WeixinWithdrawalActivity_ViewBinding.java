/*
 * Binds the four views of the withdrawal screen to its fields and clears them again. The
 * constructor finds each view by id under a root view and casts it to the field's type; unbind
 * sets every field to null and may run only once per binding.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class WeixinWithdrawalActivity_ViewBinding implements Unbinder {
  private WeixinWithdrawalActivity target;

  public WeixinWithdrawalActivity_ViewBinding(WeixinWithdrawalActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WeixinWithdrawalActivity_ViewBinding(WeixinWithdrawalActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or of the wrong type; the quoted field name goes into
    // that error message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    WeixinWithdrawalActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.et_price = null;
    target.et_mark = null;
    target.tv_submit = null;
  }
}
