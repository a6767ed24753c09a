/*
 * Attaches the nine views of one collected-goods row to a GoodsCollectedAdapter.ViewHolder and
 * releases them. ButterKnife.bind in the holder's constructor reaches this constructor, which
 * looks up each view under source. unbind nulls the same fields, so the holder no longer
 * references the row's views.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class GoodsCollectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared on unbind to detect a second call.
   */
  private GoodsCollectedAdapter.ViewHolder target;

  public GoodsCollectedAdapter$ViewHolder_ViewBinding(GoodsCollectedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when an id is absent or its view has another
    // type, so a mismatched layout fails when the holder is built.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tvGoodPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_goodComment, "field 'tvGoodComment'", TextView.class);
    target.tvHpl = Utils.findRequiredViewAsType(source, R.id.tv_hpl, "field 'tvHpl'", TextView.class);
    target.tvGoodSale = Utils.findRequiredViewAsType(source, R.id.tv_goodSale, "field 'tvGoodSale'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsCollectedAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodName = null;
    target.tvZy = null;
    target.tvGoodPrice = null;
    target.tvOriginalPrice = null;
    target.tvGoodComment = null;
    target.tvHpl = null;
    target.tvGoodSale = null;
    target.llItem = null;
  }
}
