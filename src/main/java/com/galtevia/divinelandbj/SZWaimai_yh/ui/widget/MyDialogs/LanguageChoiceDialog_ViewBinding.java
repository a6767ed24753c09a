/*
 * Assigns LanguageChoiceDialog's tv_chinese and tv_myanmar from the required text views under the
 * supplied root, failing if either id is absent or not a TextView; unbind clears the stored target
 * and both fields, and calling it twice throws IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class LanguageChoiceDialog_ViewBinding implements Unbinder {
  private LanguageChoiceDialog target;

  public LanguageChoiceDialog_ViewBinding(LanguageChoiceDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageChoiceDialog_ViewBinding(LanguageChoiceDialog target, View source) {
    this.target = target;

    target.tv_chinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tv_chinese'", TextView.class);
    target.tv_myanmar = Utils.findRequiredViewAsType(source, R.id.tv_myanmar, "field 'tv_myanmar'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chinese = null;
    target.tv_myanmar = null;
  }
}
