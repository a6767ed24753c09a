/*
 * Connects a MineFra instance to the views of its inflated layout. The constructor looks up each
 * view by its id in source and stores it straight into the matching field of the target. unbind
 * later clears each of those fields. The two methods share the single target reference:
 * construction binds, unbind releases, and the reference is then set to null so unbinding can
 * happen only once. Because the fields are written directly, each one must stay accessible from
 * this package and keep the type shown here.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.MyGridView;

public class MineFra_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind and null afterwards; unbind uses this null to detect a
   * second call.
   */
  private MineFra target;

  /**
   * Runs on the main thread. Each lookup throws an exception naming the field, as given in the
   * string argument, when source has no view with that id or the view is not of the stated class.
   * So the layout must hold every id listed here, and one bad id stops the binding partway, with
   * the fields before it already set.
   */
  @UiThread
  public MineFra_ViewBinding(MineFra target, View source) {
    this.target = target;

    // The class argument must match the field's declared type, since the lookup's result is
    // assigned straight to the field; changing a field's type in MineFra means changing it here
    // too.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvHyType = Utils.findRequiredViewAsType(source, R.id.tv_hy_type, "field 'tvHyType'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.tvAllorder = Utils.findRequiredViewAsType(source, R.id.tv_allorder, "field 'tvAllorder'", TextView.class);
    target.tvOrderDfk = Utils.findRequiredViewAsType(source, R.id.tv_order_dfk, "field 'tvOrderDfk'", TextView.class);
    target.tvOrderDfh = Utils.findRequiredViewAsType(source, R.id.tv_order_dfh, "field 'tvOrderDfh'", TextView.class);
    target.tvOrderDsh = Utils.findRequiredViewAsType(source, R.id.tv_order_dsh, "field 'tvOrderDsh'", TextView.class);
    target.tvOrderPj = Utils.findRequiredViewAsType(source, R.id.tv_order_pj, "field 'tvOrderPj'", TextView.class);
    target.tvOrderSh = Utils.findRequiredViewAsType(source, R.id.tv_order_sh, "field 'tvOrderSh'", TextView.class);
    target.tvWdqb = Utils.findRequiredViewAsType(source, R.id.tv_wdqb, "field 'tvWdqb'", TextView.class);
    target.tvWdjf = Utils.findRequiredViewAsType(source, R.id.tv_wdjf, "field 'tvWdjf'", TextView.class);
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    target.tvWdpt = Utils.findRequiredViewAsType(source, R.id.tv_wdpt, "field 'tvWdpt'", TextView.class);
    target.tvWdpj = Utils.findRequiredViewAsType(source, R.id.tv_wdpj, "field 'tvWdpj'", TextView.class);
    target.tvWdtg = Utils.findRequiredViewAsType(source, R.id.tv_wdtg, "field 'tvWdtg'", TextView.class);
    target.tvCjjl = Utils.findRequiredViewAsType(source, R.id.tv_cjjl, "field 'tvCjjl'", TextView.class);
    target.tvSpsc = Utils.findRequiredViewAsType(source, R.id.tv_spsc, "field 'tvSpsc'", TextView.class);
    target.tvDpsc = Utils.findRequiredViewAsType(source, R.id.tv_dpsc, "field 'tvDpsc'", TextView.class);
    target.tvCjwt = Utils.findRequiredViewAsType(source, R.id.tv_cjwt, "field 'tvCjwt'", TextView.class);
    target.tvYhfk = Utils.findRequiredViewAsType(source, R.id.tv_yhfk, "field 'tvYhfk'", TextView.class);
    target.tvDzgl = Utils.findRequiredViewAsType(source, R.id.tv_dzgl, "field 'tvDzgl'", TextView.class);
    target.tvLxwm = Utils.findRequiredViewAsType(source, R.id.tv_lxwm, "field 'tvLxwm'", TextView.class);
    target.tvSjrz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz, "field 'tvSjrz'", TextView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.llPsdj = Utils.findRequiredViewAsType(source, R.id.ll_psdj, "field 'llPsdj'", LinearLayout.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", MyGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    target.tvDfh = Utils.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    target.tvDsh = Utils.findRequiredViewAsType(source, R.id.tv_dsh, "field 'tvDsh'", TextView.class);
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tv_sh, "field 'tvSh'", TextView.class);
    target.tvYhqNum = Utils.findRequiredViewAsType(source, R.id.tv_yhq_num, "field 'tvYhqNum'", TextView.class);
    target.llDengji = Utils.findRequiredViewAsType(source, R.id.ll_dengji, "field 'llDengji'", LinearLayout.class);
  }

  /**
   * Clears the binding exactly once: a second call throws IllegalStateException. Subclasses that
   * override this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled before the fields are cleared through the local copy, which is
    // what makes any later call fail at the check above.
    this.target = null;

    // Each field set in the constructor is cleared here so the fragment stops holding the old
    // views; a field added to the constructor needs a matching line in this list.
    target.mRefreshLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLv = null;
    target.tvSign = null;
    target.llInfo = null;
    target.ivVip = null;
    target.tvHyType = null;
    target.llCenter = null;
    target.tvAllorder = null;
    target.tvOrderDfk = null;
    target.tvOrderDfh = null;
    target.tvOrderDsh = null;
    target.tvOrderPj = null;
    target.tvOrderSh = null;
    target.tvWdqb = null;
    target.tvWdjf = null;
    target.tvYhq = null;
    target.tvWdpt = null;
    target.tvWdpj = null;
    target.tvWdtg = null;
    target.tvCjjl = null;
    target.tvSpsc = null;
    target.tvDpsc = null;
    target.tvCjwt = null;
    target.tvYhfk = null;
    target.tvDzgl = null;
    target.tvLxwm = null;
    target.tvSjrz = null;
    target.ivSet = null;
    target.llPsdj = null;
    target.gvGoods = null;
    target.scrollView = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvDsh = null;
    target.tvPj = null;
    target.tvSh = null;
    target.tvYhqNum = null;
    target.llDengji = null;
  }
}
