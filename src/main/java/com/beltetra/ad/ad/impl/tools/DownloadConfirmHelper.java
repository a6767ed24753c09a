package com.beltetra.ad.ad.impl.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * App-side confirmation before a GDT ad starts an app download. The GDT native impls attach
 * {@link #DOWNLOAD_CONFIRM_LISTENER} only when {@link #USE_CUSTOM_DIALOG} is true; otherwise
 * the GDT SDK shows its own confirmation.
 */
public class DownloadConfirmHelper {

    /** true: ask with the dialog below; false (default): leave it to the GDT SDK. */
    public static boolean USE_CUSTOM_DIALOG = false;

    /**
     * Shows a plain confirm dialog on the ad's Activity; "下载" confirms the download, "取消"
     * or dismissing the dialog cancels it. infoUrl (the app details page of the download) is
     * shown in the message when present.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            if (activity == null || activity.isFinishing()) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                return;
            }
            final boolean[] answered = new boolean[1];
            String message = "确定要下载该应用吗？";
            if (!TextUtils.isEmpty(infoUrl)) {
                message = message + "\n" + infoUrl;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("下载提示")
                    .setMessage(message)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answered[0] = true;
                            if (callBack != null) {
                                callBack.onConfirm();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answered[0] = true;
                            if (callBack != null) {
                                callBack.onCancel();
                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!answered[0]) {
                                answered[0] = true;
                                if (callBack != null) {
                                    callBack.onCancel();
                                }
                            }
                        }
                    })
                    .show();
        }
    };
}
