package com.dorrivik.qlyigou1.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone calls.
 */
public class TellUtil {

    /**
     * Opens the dialler with the number filled in (the user starts the call). An empty number
     * shows a toast instead.
     */
    public static void tell(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法拨打电话");
        }
    }
}
