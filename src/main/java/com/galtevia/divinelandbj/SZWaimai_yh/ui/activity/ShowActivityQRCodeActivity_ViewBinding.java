/*
 * Assigns the QR screen's toolbar and image view from a view tree to the activity's fields, and
 * clears both on unbind.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class ShowActivityQRCodeActivity_ViewBinding implements Unbinder {
    private ShowActivityQRCodeActivity target;

    public ShowActivityQRCodeActivity_ViewBinding(ShowActivityQRCodeActivity target) {
        // This uses the activity window's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ShowActivityQRCodeActivity_ViewBinding(ShowActivityQRCodeActivity target, View source) {
        this.target = target;

        // Both views are required and must have the stated types, otherwise binding fails with an
        // exception that names the field.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowActivityQRCodeActivity target = this.target;
        // Calling unbind a second time throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar = null;
        target.img_qrcode = null;
    }
}
