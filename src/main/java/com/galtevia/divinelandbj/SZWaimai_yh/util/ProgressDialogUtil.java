package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;

/**
 * Builds the app's loading dialog.
 */
public class ProgressDialogUtil {

    /**
     * A new, not yet shown loading dialog with the message under the spinner. It is not cancelable
     * until the caller says otherwise.
     */
    public static TipDialog getDialog(Activity activity, String message) {
        TipDialog dialog = new TipDialog(activity, message);
        dialog.setCancelable(false);
        return dialog;
    }
}
