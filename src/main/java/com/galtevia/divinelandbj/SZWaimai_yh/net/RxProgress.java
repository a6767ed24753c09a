/*
 * Builds a transformer that shows a progress dialog from subscription until the stream ends, fails
 * or is disposed; the one-argument form uses the loading string as its message.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.net;

import android.app.Activity;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ProgressDialogUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows a progress dialog while a request runs.
 */
public class RxProgress {
    public static <T> ObservableTransformer<T, T> compose(Activity activity) {
        return compose(activity, activity.getString(R.string.loading));
    }

    public static <T> ObservableTransformer<T, T> compose(Activity activity, String message) {
        return upstream -> {
            // Made when the transformer is applied, so each composed stream gets its own dialog.
            TipDialog dialog = ProgressDialogUtil.getDialog(activity, message);
            // subscribeOn(main) sits below doOnSubscribe, so show() is called on the main thread;
            // doFinally then dismisses on completion, error or dispose.
            return upstream
                    .doOnSubscribe(d -> {
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
        };
    }
}
