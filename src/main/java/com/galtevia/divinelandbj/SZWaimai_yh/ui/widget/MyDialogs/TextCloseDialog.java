/*
 * Shows a title and text in a borderless card sized to part of the screen width. The close and
 * confirm buttons both go to the dialog's own onClick, which tells them apart by view id. The
 * submit listener is read at tap time, so it may be set at any point before the user taps.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Message dialog with a title, a text, a close button at the top and one confirm button. Confirm
 * closes the dialog and then calls the submit listener; close only closes it.
 */
public class TextCloseDialog extends Dialog implements View.OnClickListener {
    /**
     * While this is null, confirm behaves like close.
     */
    private OnTextSubmitClickListener submitClickListener;

    public TextCloseDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_text_close_dialog, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.widget_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.widget_dialog_content)).setText(content);
        // Both buttons share this dialog's onClick, which dismisses for either id.
        view.findViewById(R.id.widget_dialog_close).setOnClickListener(this);
        view.findViewById(R.id.widget_dialog_submit).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own background is drawn,
            // without the default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width example: on a 720 px wide screen, 720 × 0.8 gives 576 px.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 % of the screen width.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    public void setSubmitClickListener(OnTextSubmitClickListener listener) {
        this.submitClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs for every click before the id check. Any view routed here therefore closes
        // the dialog.
        dismiss();
        if (v.getId() == R.id.widget_dialog_submit && submitClickListener != null) {
            submitClickListener.onSubmit();
        }
    }

    /**
     * onSubmit takes no arguments, so the caller must keep whatever state the confirm action
     * needs.
     */
    public interface OnTextSubmitClickListener {
        void onSubmit();
    }
}
