package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Tells the user a red packet was received and went into the wallet; its button closes it. The
 * host sets the window background and outside-touch behaviour.
 */
public class RedPacketsDialog extends Dialog {

    public RedPacketsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_red_packets_dialog, null);
        setContentView(view);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.widget_dialog_submit).setOnClickListener(close);
        view.findViewById(R.id.widget_dialog_close).setOnClickListener(close);
    }
}
