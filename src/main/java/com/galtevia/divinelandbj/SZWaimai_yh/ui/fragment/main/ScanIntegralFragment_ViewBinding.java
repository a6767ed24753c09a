/*
 * Wires up ScanIntegralFragment's views. The constructor finds each required view in the inflated
 * layout, casts it to its field's type, assigns it, and routes clicks on the scan image to the
 * fragment's toScan. unbind reverses this, nulling every field and detaching that click listener.
 * The binding keeps its own reference to the clicked view, so the listener can still be removed
 * after the fragment's field is cleared. Construct it once and unbind it once; a second unbind
 * throws.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.bgabanner.BGABanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ScanIntegralFragment_ViewBinding implements Unbinder {
  private ScanIntegralFragment target;

  /**
   * Held separately from target.img_scan because unbind nulls the fragment's fields before it
   * detaches the listener.
   */
  private View viewimg_scan;

  public ScanIntegralFragment_ViewBinding(ScanIntegralFragment target, View source) {
    this.target = target;

    View view;
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    // The status-bar view is bound as a TextView; a view of another class under this id makes the
    // lookup throw.
    target.v_statusbar = Utils.findRequiredViewAsType(source, R.id.v_statusbar, "field 'v_statusbar'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_task_go_video = Utils.findRequiredViewAsType(source, R.id.tv_task_go_video, "field 'tv_task_go_video'", TextView.class);
    target.v_bg3 = Utils.findRequiredViewAsType(source, R.id.v_bg3, "field 'v_bg3'", ConstraintLayout.class);
    target.tv_task_share_num = Utils.findRequiredViewAsType(source, R.id.tv_task_share_num, "field 'tv_task_share_num'", TextView.class);
    target.tv_task_video_num = Utils.findRequiredViewAsType(source, R.id.tv_task_video_num, "field 'tv_task_video_num'", TextView.class);
    target.tv_task_go_share = Utils.findRequiredViewAsType(source, R.id.tv_task_go_share, "field 'tv_task_go_share'", TextView.class);
    target.tv_task_name1 = Utils.findRequiredViewAsType(source, R.id.tv_task_name1, "field 'tv_task_name1'", TextView.class);
    target.tv_task_name2 = Utils.findRequiredViewAsType(source, R.id.tv_task_name2, "field 'tv_task_name2'", TextView.class);
    target.cl_integral_button = Utils.findRequiredViewAsType(source, R.id.cl_integral_button, "field 'cl_integral_button'", ConstraintLayout.class);
    target.tv_integral_num = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tv_integral_num'", TextView.class);
    target.tv_yue_number = Utils.findRequiredViewAsType(source, R.id.tv_yue_number, "field 'tv_yue_number'", TextView.class);
    target.tv_convert_num = Utils.findRequiredViewAsType(source, R.id.tv_convert_num, "field 'tv_convert_num'", TextView.class);
    target.cl_exchange_button = Utils.findRequiredViewAsType(source, R.id.cl_exchange_button, "field 'cl_exchange_button'", ConstraintLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.rlgroup = Utils.findRequiredViewAsType(source, R.id.rlgroup, "field 'rlgroup'", FrameLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The same img_scan view is looked up a second time, now for the click method, so a missing
    // view is reported against 'toScan' rather than the field.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'toScan'");
    viewimg_scan = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on a later main-thread pass, so a fast double tap calls toScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's parameter captured by the listener, and it keeps pointing at
        // the fragment after unbind clears this.target. That is why unbind must remove the
        // listener.
        target.toScan();
      }
    });
  }

  @Override
  public void unbind() {
    ScanIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a second call stops at the check above.
    this.target = null;

    target.img_scan = null;
    target.v_statusbar = null;
    target.banner = null;
    target.tv_task_go_video = null;
    target.v_bg3 = null;
    target.tv_task_share_num = null;
    target.tv_task_video_num = null;
    target.tv_task_go_share = null;
    target.tv_task_name1 = null;
    target.tv_task_name2 = null;
    target.cl_integral_button = null;
    target.tv_integral_num = null;
    target.tv_yue_number = null;
    target.tv_convert_num = null;
    target.cl_exchange_button = null;
    target.tv_head = null;
    target.rlgroup = null;
    target.recycler_view = null;

    // Removing the listener lets go of the anonymous class, and with it the fragment reference the
    // view was still holding.
    viewimg_scan.setOnClickListener(null);
    viewimg_scan = null;
  }
}
