package com.dorrivik.qlyigou1.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The cash red packet an order earned: its amount, for the order.
 */
public class HongBaoDialog {
    private final AlertDialog dialog;

    public HongBaoDialog(Context context, String amount, String orderId) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("恭喜您获得现金红包")
                .setMessage("¥" + amount)
                .setPositiveButton("我知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
