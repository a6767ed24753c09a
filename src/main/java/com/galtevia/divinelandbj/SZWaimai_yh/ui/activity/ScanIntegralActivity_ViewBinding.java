/*
 * Connects ScanIntegralActivity's ButterKnife fields to views found by id and wires the iv_scan
 * click to toScan. unbind later undoes all of it. Each lookup is required, so a missing or wrongly
 * typed view makes construction fail instead of leaving a null field. The binding keeps a
 * reference to the activity until unbind clears both the activity's fields and its own references.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScanIntegralActivity_ViewBinding implements Unbinder {
  private ScanIntegralActivity target;

  private View ivScanView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this runs.
   */
  public ScanIntegralActivity_ViewBinding(ScanIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanIntegralActivity_ViewBinding(final ScanIntegralActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", CircleImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    // tv_user_name is looked up under the tv_user_phone id, matching the @BindView on that field.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_task_go_video = Utils.findRequiredViewAsType(source, R.id.tv_task_go_video, "field 'tv_task_go_video'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'toScan'");
    ivScanView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls toScan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
  }

  /**
   * A second call throws because target is already cleared. The click listener is removed so the
   * view no longer calls into the activity.
   */
  @Override
  public void unbind() {
    ScanIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.iv_header_img = null;
    target.iv_set = null;
    target.tv_user_name = null;
    target.tv_integral = null;
    target.tv_yue = null;
    target.tv_task_go_video = null;

    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
