/*
 * Binds the refund form's six views by id and clears them on unbind. The constructor sets every
 * field, and unbind nulls each one; a second unbind call fails with IllegalStateException because
 * the stored target is already cleared.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.FeedBackGridView;
import com.dorrivik.qlyigou1.view.MyListView;

public class ShenQingTkFra_ViewBinding implements Unbinder {
  private ShenQingTkFra target;

  public ShenQingTkFra_ViewBinding(ShenQingTkFra target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has another type, so a layout
    // mismatch surfaces at bind time.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.gvImgs = Utils.findRequiredViewAsType(source, R.id.gv_imgs, "field 'gvImgs'", FeedBackGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ShenQingTkFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the check above.
    this.target = null;

    target.tvShopName = null;
    target.lvGoods = null;
    target.tvMoney = null;
    target.etReason = null;
    target.gvImgs = null;
    target.btnSubmit = null;
  }
}
