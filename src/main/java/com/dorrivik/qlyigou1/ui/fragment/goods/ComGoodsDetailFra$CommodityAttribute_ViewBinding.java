/*
 * Connects the views of the CommodityAttribute spec popup to its fields from a given source view,
 * routes taps on the minus and plus rows to reduceNum and addNum, and reverses all of this in
 * unbind. The two views that carry listeners are also kept here so unbind can detach them, and
 * unbind may run only once.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ComGoodsDetailFra$CommodityAttribute_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is what marks the binding as
   * already released.
   */
  private ComGoodsDetailFra.CommodityAttribute target;

  /**
   * The ll_reduce view, kept only so unbind can remove its click listener.
   */
  private View view2131231172;

  /**
   * The ll_add view, kept here for the same reason.
   */
  private View view2131231179;

  public ComGoodsDetailFra$CommodityAttribute_ViewBinding(ComGoodsDetailFra.CommodityAttribute target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_current, "field 'tvGoodsPriceCurrent'", TextView.class);
    // Looked up as a plain View because the same view serves both the llReduce field and the
    // reduceNum listener.
    view = Utils.findRequiredView(source, R.id.ll_reduce, "field 'llReduce' and method 'reduceNum'");
    target.llReduce = Utils.castView(view, R.id.ll_reduce, "field 'llReduce'", LinearLayout.class);
    view2131231172 = view;
    // The debouncing listener filters rapid repeated taps before it calls into the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceNum();
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'addNum'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNum();
      }
    });
    target.tvGoodsBuy = Utils.findRequiredViewAsType(source, R.id.tv_goods_buy, "field 'tvGoodsBuy'", TextView.class);
    target.linearSku = Utils.findRequiredViewAsType(source, R.id.linear_sku, "field 'linearSku'", FrameLayout.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComGoodsDetailFra.CommodityAttribute target = this.target;
    // A second unbind call reaches here with target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPriceCurrent = null;
    target.llReduce = null;
    target.tvGoodsNum = null;
    target.llAdd = null;
    target.tvGoodsBuy = null;
    target.linearSku = null;
    target.tvTag1 = null;
    target.idFlowlayout = null;
    target.llNum = null;

    // Detaching the listeners drops the view's reference to the listener, which refers back to
    // target.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
