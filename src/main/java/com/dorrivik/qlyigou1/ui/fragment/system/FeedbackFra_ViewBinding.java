/*
 * Sets FeedbackFra's content field and submit button from the views with matching ids in a root
 * view, and clears those two fields again on unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class FeedbackFra_ViewBinding implements Unbinder {
  private FeedbackFra target;

  @UiThread
  public FeedbackFra_ViewBinding(FeedbackFra target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception naming the field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFra target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnSubmit = null;
  }
}
