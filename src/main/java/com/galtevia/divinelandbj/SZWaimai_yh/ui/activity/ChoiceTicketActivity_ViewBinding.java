/*
 * Finds ChoiceTicketActivity's toolbar and recycler view by id, stores them in the activity's
 * fields, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ChoiceTicketActivity_ViewBinding implements Unbinder {
  private ChoiceTicketActivity target;

  @UiThread
  public ChoiceTicketActivity_ViewBinding(ChoiceTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceTicketActivity_ViewBinding(ChoiceTicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has a different class; the quoted text names the field in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceTicketActivity target = this.target;
    // unbind works only once, because target is cleared just below; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.recycler_view = null;
  }
}
