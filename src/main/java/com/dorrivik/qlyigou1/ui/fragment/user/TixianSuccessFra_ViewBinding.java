/*
 * Looks up the success screen's single button by id and stores it in the fragment. unbind nulls
 * it, and a second call throws IllegalStateException.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class TixianSuccessFra_ViewBinding implements Unbinder {
  private TixianSuccessFra target;

  public TixianSuccessFra_ViewBinding(TixianSuccessFra target, View source) {
    this.target = target;

    // Throws if tv_see is missing from the layout or is not a Button.
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", Button.class);
  }

  @Override
  public void unbind() {
    TixianSuccessFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSee = null;
  }
}
