/*
 * Binds and clears tvSeeDetail for PaySuccessFra: the constructor finds the required TextView
 * under source, and unbind nulls both the field and the target, so a repeated unbind throws.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
    private PaySuccessFra target;

    public PaySuccessFra_ViewBinding(PaySuccessFra target, View source) {
        this.target = target;

        target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tv_seeDetail, "field 'tvSeeDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeeDetail = null;
    }
}
