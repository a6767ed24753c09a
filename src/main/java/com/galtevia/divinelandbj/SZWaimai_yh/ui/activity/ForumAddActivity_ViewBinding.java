/*
 * Binds ForumAddActivity's toolbar, text input, submit label, list and add-image views to the
 * activity's fields, and clears them again in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. unbind can run only once,
 * because the stored target is cleared before the fields are.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills ForumAddActivity's views from its view tree, and nulls them in unbind.
 */
public class ForumAddActivity_ViewBinding implements Unbinder {
  private ForumAddActivity target;

  public ForumAddActivity_ViewBinding(ForumAddActivity target) {
    // The decor view is searched, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForumAddActivity_ViewBinding(ForumAddActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the given field text, when source has no view with that id or
    // the view is of another class.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForumAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.et_content = null;
    target.tv_submit = null;
    target.recycler_view = null;
    target.iv_add = null;
  }
}
