/*
 * Binds the five view fields that ExtractActivity declares with @BindView, matching each by id and
 * class, and undoes this in unbind. Without an explicit root it searches the window's decor view,
 * so the content view must be in place first.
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
 * Fills ExtractActivity's toolbar, card line, amount and remark fields and submit button from its
 * view tree, and nulls them in unbind.
 */
public class ExtractActivity_ViewBinding implements Unbinder {
    private ExtractActivity target;

    public ExtractActivity_ViewBinding(ExtractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExtractActivity_ViewBinding(ExtractActivity target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
        // et_price and et_mark must be EditText in the layout; a plain TextView under either id
        // fails the type check and throws.
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtractActivity target = this.target;
        // unbind works once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored activity first leaves the binding with no reference to it.
        this.target = null;

        target.tool_bar = null;
        target.tv_card = null;
        target.et_price = null;
        target.et_mark = null;
        target.tv_submit = null;
    }
}
