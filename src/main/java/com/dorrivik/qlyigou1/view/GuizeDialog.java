/*
 * Builds the rules dialog once, with its text from a string resource and a button that only closes
 * it; each show displays that same dialog.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dorrivik.qlyigou1.R;

/**
 * The lottery's rules.
 */
public class GuizeDialog {
    private final AlertDialog dialog;

    public GuizeDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("抽奖规则")
                .setMessage(R.string.mall_lottery_rules)
                .setPositiveButton("我知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
