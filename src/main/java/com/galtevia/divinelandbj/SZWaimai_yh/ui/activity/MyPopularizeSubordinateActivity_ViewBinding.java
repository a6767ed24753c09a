/*
 * Butter Knife binding for MyPopularizeSubordinateActivity: it fills the activity's toolbar and
 * list fields by view id and nulls them again on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class MyPopularizeSubordinateActivity_ViewBinding implements Unbinder {
  private MyPopularizeSubordinateActivity target;

  public MyPopularizeSubordinateActivity_ViewBinding(MyPopularizeSubordinateActivity target) {
    // With no source view given, views are looked up in the window's decor view, which holds the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyPopularizeSubordinateActivity_ViewBinding(MyPopularizeSubordinateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPopularizeSubordinateActivity target = this.target;
    // A second unbind throws. Since target is cleared before the fields, each binding can clear
    // its fields only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.xRecyclerView = null;
  }
}
