/*
 * Fills the activity's @BindView fields from its view tree and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. A missing or wrongly typed view makes findRequiredViewAsType throw, naming the quoted
 * field.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class SelectedWithdrawalWayActivity_ViewBinding implements Unbinder {
  private SelectedWithdrawalWayActivity target;

  public SelectedWithdrawalWayActivity_ViewBinding(
      SelectedWithdrawalWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedWithdrawalWayActivity_ViewBinding(SelectedWithdrawalWayActivity target,
      View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SelectedWithdrawalWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.rg_pay = null;
  }
}
