/*
 * Builds the result dialog once with the given title and prize text; show displays it, and its one
 * button only closes it.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The lottery's outcome: a title ("恭喜您中奖了" / "谢谢惠顾") and the prize.
 */
public class ZhongJiangDialog {
    private final AlertDialog dialog;

    public ZhongJiangDialog(Context context, String title, String prize) {
        // A null prize shows an empty message; any other prize has its surrounding whitespace
        // trimmed.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(prize == null ? "" : prize.trim())
                .setPositiveButton("确定", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
