package com.dorrivik.qlyigou1.http;

import android.app.Activity;
import android.content.Context;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ProgressDialogUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows the app's loading dialog while the request runs. The dialog needs an
 * Activity: with any other Context (or null) the request runs without it. Subclasses implement
 * only onSuccess and onError.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private final Context context;
    private TipDialog dialog;

    public SpotsCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        showDialog();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }

    private void showDialog() {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            dialog = ProgressDialogUtil.getDialog(activity, activity.getString(R.string.loading));
        }
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window is already gone with its activity.
        }
    }
}
