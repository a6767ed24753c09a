package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Small loading dialog: a spinner with a message under it, on a dark rounded card. Built through
 * ProgressDialogUtil.getDialog.
 */
public class TipDialog extends Dialog {
    private final TextView tvMessage;

    public TipDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_tip_dialog, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        tvMessage = view.findViewById(R.id.widget_tip_message);
        setMessage(message);
    }

    /**
     * Replaces the message; empty text hides the message line.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
