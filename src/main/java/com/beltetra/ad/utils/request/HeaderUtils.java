package com.beltetra.ad.utils.request;

import android.content.Context;
import android.text.TextUtils;

import com.beltetra.ad.model.CatAdParam;
import com.beltetra.ad.utils.QAdUtils;
import com.beltetra.ad.utils.request.network.Headers;

/**
 * Headers of the SDK's requests to the ad server.
 */
public class HeaderUtils {

    /**
     * Headers for a text request: Content-Type text/plain (UTF-8), Accept application/json, the
     * device's User-Agent, and "appkey" / "placeid" from adParam when they are set.
     */
    public static Headers getTextHeaders(CatAdParam adParam) {
        Headers headers = new Headers()
                .set("Content-Type", "text/plain; charset=utf-8")
                .set("Accept", "application/json");
        Context app = QAdUtils.getApplication();
        if (app != null) {
            String ua = QAdUtils.getUserAgent(app);
            if (!TextUtils.isEmpty(ua)) {
                headers.set("User-Agent", ua);
            }
        }
        if (adParam != null) {
            if (!TextUtils.isEmpty(adParam.getAppkey())) {
                headers.set("appkey", adParam.getAppkey());
            }
            if (!TextUtils.isEmpty(adParam.getAdPlaceID())) {
                headers.set("placeid", adParam.getAdPlaceID());
            }
        }
        return headers;
    }
}
