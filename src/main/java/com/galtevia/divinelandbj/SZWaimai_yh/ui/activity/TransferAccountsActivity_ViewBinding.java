/*
 * Binding helper for TransferAccountsActivity. The constructor looks up seven view ids in a view
 * tree and assigns the activity's fields. unbind nulls those fields and drops the target. The
 * one-argument form searches the window's decor view, so it must run after setContentView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills TransferAccountsActivity's views from its view tree, and nulls them in unbind. Each id
 * must exist with the given type, or construction throws.
 */
public class TransferAccountsActivity_ViewBinding implements Unbinder {
    private TransferAccountsActivity target;

    public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target) {
        // The decor view is the root of the whole window, so every id set by setContentView is
        // found from here.
        this(target, target.getWindow().getDecorView());
    }

    public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or has
        // another view type. Lookups run in order, so a failure leaves the later fields unset.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferAccountsActivity target = this.target;
        // On a second call target is already null, so unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.iv_header_img = null;
        target.tv_name = null;
        target.tv_account = null;
        target.tv_balance = null;
        target.et_price = null;
        target.tv_submit = null;
    }
}
