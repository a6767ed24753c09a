/*
 * Looks up ExtractResultActivity's two view fields by id and class, from the window's decor view
 * or from a given root. unbind clears them and throws if it is called again.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills ExtractResultActivity's toolbar and done button from its view tree, and nulls them in
 * unbind.
 */
public class ExtractResultActivity_ViewBinding implements Unbinder {
    private ExtractResultActivity target;

    public ExtractResultActivity_ViewBinding(ExtractResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExtractResultActivity_ViewBinding(ExtractResultActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        // tv_finish is checked only as a TextView, so any TextView subclass, such as a Button,
        // passes.
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtractResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first makes the next unbind call hit the null check.
        this.target = null;

        target.tool_bar = null;
        target.tv_finish = null;
    }
}
