/*
 * Looks up the toolbar, the XRecyclerView and the title_right text view of ReturnMoneyListActivity
 * by id and stores them in the activity's fields, and unbind nulls them again. No click listeners
 * are attached, so binding only assigns references.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ReturnMoneyListActivity_ViewBinding implements Unbinder {
  private ReturnMoneyListActivity target;

  /**
   * Searches from the window's decor view, so it finds the views only after the activity's content
   * view has been set.
   */
  public ReturnMoneyListActivity_ViewBinding(ReturnMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneyListActivity_ViewBinding(ReturnMoneyListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'rule'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnMoneyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.xRecyclerView = null;
    target.rule = null;
  }
}
