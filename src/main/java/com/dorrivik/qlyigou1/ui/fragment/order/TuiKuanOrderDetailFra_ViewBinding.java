/*
 * Connects the views of a refund-detail layout to the fields of a TuiKuanOrderDetailFra, and
 * detaches them again. The constructor looks up each of the fourteen views by id under the given
 * root view and stores it in the matching field. unbind nulls those same fields. Binding needs the
 * inflated root view, and each binding can be unbound at most once.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyListView;
import com.lzy.ninegrid.NineGridView;

public class TuiKuanOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. Null afterwards marks this binding as cleared.
   */
  private TuiKuanOrderDetailFra target;

  public TuiKuanOrderDetailFra_ViewBinding(TuiKuanOrderDetailFra target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, stops binding with
    // an exception that quotes the field description given here.
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvEndState = Utils.findRequiredViewAsType(source, R.id.tv_endState, "field 'tvEndState'", TextView.class);
    // lvGoods must be the app's MyListView and gvPz must be a NineGridView, so the layout has to
    // use those classes at those ids.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSqsjTime = Utils.findRequiredViewAsType(source, R.id.tv_sqsjTime, "field 'tvSqsjTime'", TextView.class);
    target.tvShzTime = Utils.findRequiredViewAsType(source, R.id.tv_shzTime, "field 'tvShzTime'", TextView.class);
    target.tvShcgTime = Utils.findRequiredViewAsType(source, R.id.tv_shcgTime, "field 'tvShcgTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTksj = Utils.findRequiredViewAsType(source, R.id.tv_tksj, "field 'tvTksj'", TextView.class);
    target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTkyy = Utils.findRequiredViewAsType(source, R.id.tv_tkyy, "field 'tvTkyy'", TextView.class);
    target.tvTkpz = Utils.findRequiredViewAsType(source, R.id.tv_tkpz, "field 'tvTkpz'", TextView.class);
    target.gvPz = Utils.findRequiredViewAsType(source, R.id.gv_pz, "field 'gvPz'", NineGridView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second unbind therefore sees
    // null and throws instead of clearing twice.
    TuiKuanOrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to a destroyed
    // layout.
    target.ivSuccess = null;
    target.tvEndState = null;
    target.lvGoods = null;
    target.tvMoney = null;
    target.tvSqsjTime = null;
    target.tvShzTime = null;
    target.tvShcgTime = null;
    target.tvType = null;
    target.tvTksj = null;
    target.tvShsj = null;
    target.tvOrderNum = null;
    target.tvTkyy = null;
    target.tvTkpz = null;
    target.gvPz = null;
  }
}
