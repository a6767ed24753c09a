/*
 * Binds GoodsSearchResultFra's recycler view by id in the constructor, failing if it is missing or
 * of another type, and clears it in unbind.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;

public class GoodsSearchResultFra_ViewBinding implements Unbinder {
    private GoodsSearchResultFra target;

    public GoodsSearchResultFra_ViewBinding(GoodsSearchResultFra target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsSearchResultFra target = this.target;
        // target is cleared before the field, so only the first unbind succeeds; later calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
