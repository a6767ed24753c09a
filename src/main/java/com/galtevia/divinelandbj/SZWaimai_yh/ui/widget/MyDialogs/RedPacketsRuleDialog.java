/*
 * Inflates the rules layout with no title bar and wires its submit button to dismiss. It then sets
 * the window width to a fraction of the screen width.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Shows the red packet rules (wallet screen); its button closes it.
 */
public class RedPacketsRuleDialog extends Dialog {

    public RedPacketsRuleDialog(Context context) {
        super(context);
        // Called before setContentView, which Android requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_red_packets_rule_dialog, null);
        setContentView(view);
        view.findViewById(R.id.widget_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            // The cast truncates: for example, 1080 px × 0.8 gives 864 px. The height keeps the
            // window's default.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 % of the screen width.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }
}
