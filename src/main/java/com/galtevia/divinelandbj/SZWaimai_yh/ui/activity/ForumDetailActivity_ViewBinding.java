/*
 * All lookups run in the constructor, so the activity's content view must already be set when this
 * binding is created. The binding keeps a reference to the activity until unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills ForumDetailActivity's toolbar, share text, comment list and comment input from its view
 * tree, and nulls them in unbind.
 */
public class ForumDetailActivity_ViewBinding implements Unbinder {
    private ForumDetailActivity target;

    public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
        // The decor view is the root of the whole window, so the ids are searched in the toolbar
        // and content alike.
        this(target, target.getWindow().getDecorView());
    }

    public ForumDetailActivity_ViewBinding(ForumDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view is not of
        // the given type; the quoted field name appears in that error.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    @Override
    public void unbind() {
        ForumDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind fail the check above.
        this.target = null;

        target.tool_bar = null;
        target.title_right = null;
        target.recycler_view = null;
        target.et_content = null;
        target.tv_send = null;
    }
}
