/*
 * Binding helper for TransferInputActivity. The constructor assigns the three view fields from a
 * view tree and throws on a missing or mistyped id. unbind clears them, and it may run only once.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Fills TransferInputActivity's toolbar, account field and next button from its view tree, and
 * nulls them in unbind.
 */
public class TransferInputActivity_ViewBinding implements Unbinder {
    private TransferInputActivity target;

    public TransferInputActivity_ViewBinding(TransferInputActivity target) {
        // Searches the window's decor view, which holds the layout only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TransferInputActivity_ViewBinding(TransferInputActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferInputActivity target = this.target;
        // Guards against a second unbind, because the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.et_account = null;
        target.tv_next = null;
    }
}
