/*
 * Binds ScanFra's scanner view and close button by id in the constructor and clears them again in
 * unbind; a missing or wrongly typed view makes the constructor fail.
 */
package com.dorrivik.qlyigou1.ui.fragment.scan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.mylhyl.zxing.scanner.ScannerView;

public class ScanFra_ViewBinding implements Unbinder {
    private ScanFra target;

    public ScanFra_ViewBinding(ScanFra target, View source) {
        this.target = target;

        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanFra target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;
        target.ivClose = null;
    }
}
