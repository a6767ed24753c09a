/*
 * Fills a ForumListFragment's toolbar and list fields from its inflated layout when constructed
 * and sets them back to null on unbind, so the fragment may use them only between those two calls.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Binds the forum page's toolbar and list by id; a missing id or a view of another type throws.
 */
public class ForumListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which fragment to clear; nulling it is what makes a second unbind
   * detectable.
   */
  private ForumListFragment target;

  public ForumListFragment_ViewBinding(ForumListFragment target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.recycler_view = null;
  }
}
