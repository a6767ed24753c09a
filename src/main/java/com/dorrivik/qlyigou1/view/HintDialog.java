package com.dorrivik.qlyigou1.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A notice with a title, a message and one button that closes it.
 */
public class HintDialog {
    private final AlertDialog dialog;

    public HintDialog(Context context, String title, String message, String button) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
