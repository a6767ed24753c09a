/*
 * Forwards a share request to ShareUtil's shared instance, with a listener that reports the
 * outcome as a toast.
 */
package com.dorrivik.qlyigou1.utils;

import android.app.Activity;

import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link of the mall through the app's share board (WeChat friends and Moments).
 */
public class ShareUtils {
    /**
     * Held for the object's lifetime and passed to every share call.
     */
    private final Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public void share(String url, String title, String desc) {
        // The last three arguments come in the order title, description, url, unlike this method's
        // own parameters.
        ShareUtil.getInstance().share(activity, new UMShareListener() {
            // The start of a share is ignored; only result, error and cancel show a toast.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show("分享已取消");
            }
        }, title, desc, url);
    }
}
