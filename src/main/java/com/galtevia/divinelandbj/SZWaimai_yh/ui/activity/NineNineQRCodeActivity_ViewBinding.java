/*
 * Binds NineNineQRCodeActivity's toolbar, the title_right text view held as
 * popularize_subordinate, and the list from the layout, and nulls them again on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class NineNineQRCodeActivity_ViewBinding implements Unbinder {
  private NineNineQRCodeActivity target;

  public NineNineQRCodeActivity_ViewBinding(NineNineQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NineNineQRCodeActivity_ViewBinding(NineNineQRCodeActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // The id title_right fills the field popularize_subordinate. The quoted name in the error
    // message follows the field, not the id.
    target.popularize_subordinate = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'popularize_subordinate'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NineNineQRCodeActivity target = this.target;
    // unbind can run only once. target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.popularize_subordinate = null;
    target.xRecyclerView = null;
  }
}
