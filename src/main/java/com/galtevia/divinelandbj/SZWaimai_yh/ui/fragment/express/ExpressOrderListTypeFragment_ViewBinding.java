/*
 * Fills the fragment's list field from the inflated view when the binding is constructed and
 * clears it again on unbind. A binding can be unbound only once, because the second call finds
 * target already null and throws.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.express;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Binds the express order list; throws if R.id.recycler_view is missing or is not an XRecyclerView.
 */
public class ExpressOrderListTypeFragment_ViewBinding implements Unbinder {
  private ExpressOrderListTypeFragment target;

  public ExpressOrderListTypeFragment_ViewBinding(ExpressOrderListTypeFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressOrderListTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means a repeated unbind fails at the check above instead of
    // touching a fragment that was already released.
    this.target = null;

    target.recycler_view = null;
  }
}
