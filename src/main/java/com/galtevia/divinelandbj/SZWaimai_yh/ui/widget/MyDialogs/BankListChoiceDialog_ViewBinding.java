/*
 * Looks up the required RecyclerView with id recycler_view under the given root and stores it in
 * the dialog's recycler_view field; unbind drops the stored target and then clears that field, so
 * a second unbind call throws IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class BankListChoiceDialog_ViewBinding implements Unbinder {
  private BankListChoiceDialog target;

  public BankListChoiceDialog_ViewBinding(BankListChoiceDialog target) {
    // With no explicit root, the dialog window's decor view is searched, so the dialog's content
    // must already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BankListChoiceDialog_ViewBinding(BankListChoiceDialog target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankListChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
