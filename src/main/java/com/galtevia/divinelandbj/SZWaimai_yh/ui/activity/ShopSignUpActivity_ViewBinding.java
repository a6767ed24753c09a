/*
 * Looks up the sign-up screen's six views in a view tree and stores them in the activity's fields,
 * then sets those fields back to null on unbind. Each binding object serves one activity and can
 * be unbound only once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ShopSignUpActivity_ViewBinding implements Unbinder {
  private ShopSignUpActivity target;

  public ShopSignUpActivity_ViewBinding(ShopSignUpActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSignUpActivity_ViewBinding(ShopSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or its view is of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", TextView.class);
    target.et_shop_remark = Utils.findRequiredViewAsType(source, R.id.et_shop_remark, "field 'et_shop_remark'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ShopSignUpActivity target = this.target;
    // A second unbind call throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_shop_name = null;
    target.et_shop_remark = null;
    target.btn_submit = null;
  }
}
