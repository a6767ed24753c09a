/*
 * Fills MyForumActivity's toolbar, XRecyclerView and add-button fields from the layout and nulls
 * them on unbind. When only the activity is given, the views are looked up under its decor view.
 * unbind clears target before the fields, so calling it twice throws IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class MyForumActivity_ViewBinding implements Unbinder {
    private MyForumActivity target;

    public MyForumActivity_ViewBinding(MyForumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyForumActivity_ViewBinding(MyForumActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
        // tv_add is required like the other two, so a layout without it fails here at bind time.
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    }

    @Override
    public void unbind() {
        MyForumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.recycler_view = null;
        target.tv_add = null;
    }
}
