/*
 * Attaches the eleven views of one confirm-order group row to a
 * ConfirmCarOrderAdapter.MyViewHolder and releases them again. The constructor looks up each view
 * under the given source view and stores it in the matching holder field. unbind then nulls those
 * same fields, so the holder stops referencing the row's views. Construction and unbind pair once
 * per binding.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyListView;

public class ConfirmCarOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null on unbind, which is how a repeated unbind is detected.
   */
  private ConfirmCarOrderAdapter.MyViewHolder target;

  public ConfirmCarOrderAdapter$MyViewHolder_ViewBinding(ConfirmCarOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when an id is missing or its view has another type. A layout lacking any of these
    // ids therefore fails here at construction rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.tvMessageSize = Utils.findRequiredViewAsType(source, R.id.tv_message_size, "field 'tvMessageSize'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvNumGoods = Utils.findRequiredViewAsType(source, R.id.tv_num_goods, "field 'tvNumGoods'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZkyh = Utils.findRequiredViewAsType(source, R.id.tv_zkyh, "field 'tvZkyh'", TextView.class);
    target.ivZk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
    target.llHyzk = Utils.findRequiredViewAsType(source, R.id.ll_hyzk, "field 'llHyzk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmCarOrderAdapter.MyViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lvGoods = null;
    target.tvYh = null;
    target.tvMessageSize = null;
    target.llYhq = null;
    target.etMessage = null;
    target.tvNumGoods = null;
    target.tvPrice = null;
    target.tvZkyh = null;
    target.ivZk = null;
    target.llHyzk = null;
  }
}
