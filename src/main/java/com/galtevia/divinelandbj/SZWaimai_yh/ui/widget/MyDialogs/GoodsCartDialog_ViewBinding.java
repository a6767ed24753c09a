/*
 * Binds the five annotated views of GoodsCartDialog, the list, the submit label and the price,
 * lunch-box and delivery text views, from the given root; each lookup fails if its id is missing
 * or has the wrong type. unbind nulls those five fields and leaves iv_shop_cart alone, since that
 * view is not annotated.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class GoodsCartDialog_ViewBinding implements Unbinder {
  private GoodsCartDialog target;

  public GoodsCartDialog_ViewBinding(GoodsCartDialog target) {
    // Uses the window's decor view as the search root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCartDialog_ViewBinding(GoodsCartDialog target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_canhe_price = Utils.findRequiredViewAsType(source, R.id.tv_canhe_price, "field 'tv_canhe_price'", TextView.class);
    target.tv_peisong_price = Utils.findRequiredViewAsType(source, R.id.tv_peisong_price, "field 'tv_peisong_price'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // fields again.
    this.target = null;

    target.recycler_view = null;
    target.tv_submit = null;
    target.tv_price = null;
    target.tv_canhe_price = null;
    target.tv_peisong_price = null;
  }
}
