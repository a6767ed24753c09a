/*
 * Finds the required LinearLayout with id ll_view under the given root and assigns it to the
 * dialog; unbind drops the target and nulls that field, and a second unbind throws
 * IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class BottomSheetListDialog_ViewBinding implements Unbinder {
  private BottomSheetListDialog target;

  public BottomSheetListDialog_ViewBinding(BottomSheetListDialog target) {
    // The one-argument form searches from the dialog window's decor view, so content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BottomSheetListDialog_ViewBinding(BottomSheetListDialog target, View source) {
    this.target = target;

    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomSheetListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
  }
}
