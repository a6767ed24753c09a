/*
 * Fills ChouJiangFra's view fields from the inflated layout and nulls them again when the fragment
 * unbinds. Only the two-argument constructor exists, so the caller must pass the root view, as
 * ButterKnife.bind(this, rootView) does in onCreateView.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.LuckPanLayout;
import com.dorrivik.qlyigou1.view.RotatePan;

public class ChouJiangFra_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private ChouJiangFra target;

    public ChouJiangFra_ViewBinding(ChouJiangFra target, View source) {
        this.target = target;

        // Custom view classes are checked too. A rotatePan id whose view is not a RotatePan fails
        // binding with an exception naming the field.
        target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
        target.luckpanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckpanLayout'", LuckPanLayout.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvCjjl = Utils.findRequiredViewAsType(source, R.id.tv_cjjl, "field 'tvCjjl'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.llTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
        target.flPan = Utils.findRequiredViewAsType(source, R.id.fl_pan, "field 'flPan'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChouJiangFra target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that runs late, such as the fragment's image Handler, sees null views
        // and has to check for them.
        target.rotatePan = null;
        target.luckpanLayout = null;
        target.go = null;
        target.ivBack = null;
        target.tvGz = null;
        target.tvTimes = null;
        target.tvCjjl = null;
        target.mRecyclerView = null;
        target.llTimes = null;
        target.flPan = null;
    }
}
