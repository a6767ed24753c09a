/*
 * Binds ClassifyListFra's grid view by id when the fragment's layout is created and sets the field
 * back to null on unbind, which may run only once per binding.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class ClassifyListFra_ViewBinding implements Unbinder {
  private ClassifyListFra target;

  public ClassifyListFra_ViewBinding(ClassifyListFra target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  public void unbind() {
    ClassifyListFra target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
