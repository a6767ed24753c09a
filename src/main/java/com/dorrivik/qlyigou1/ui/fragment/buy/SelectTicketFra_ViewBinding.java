/*
 * Connects SelectTicketFra's five view fields to views found under the given root and clears them
 * again on unbind. Each lookup is required, so a missing id stops binding with an error that names
 * the field.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyListView;

public class SelectTicketFra_ViewBinding implements Unbinder {
    private SelectTicketFra target;

    public SelectTicketFra_ViewBinding(SelectTicketFra target, View source) {
        this.target = target;

        target.xCanUseRecyclerView = Utils.findRequiredViewAsType(source, R.id.xCanUseRecyclerView, "field 'xCanUseRecyclerView'", MyListView.class);
        target.xNoUseRecyclerView = Utils.findRequiredViewAsType(source, R.id.xNoUseRecyclerView, "field 'xNoUseRecyclerView'", MyListView.class);
        target.tvNoUse = Utils.findRequiredViewAsType(source, R.id.tv_noUse, "field 'tvNoUse'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectTicketFra target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // touching a fragment whose bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xCanUseRecyclerView = null;
        target.xNoUseRecyclerView = null;
        target.tvNoUse = null;
        target.scrollView = null;
        target.ivNone = null;
    }
}
