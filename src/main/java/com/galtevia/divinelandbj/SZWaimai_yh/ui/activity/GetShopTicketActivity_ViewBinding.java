/*
 * Binds GetShopTicketActivity's toolbar and list to its fields, either from the window's decor
 * view or from a given root view, and clears both in unbind. The list must be an XRecyclerView
 * rather than a plain RecyclerView, or the lookup throws.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills GetShopTicketActivity's toolbar and recycler fields from its view tree, and nulls them in unbind.
 */
public class GetShopTicketActivity_ViewBinding implements Unbinder {
    private GetShopTicketActivity target;

    public GetShopTicketActivity_ViewBinding(GetShopTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetShopTicketActivity_ViewBinding(GetShopTicketActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        GetShopTicketActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.recycler_view = null;
    }
}
