// Stand-in for the Baidu Mobads SDK (see BDAdConfig): feed ad loader. loadFeedAd posts onNativeLoad
// with one XAdNativeResponse (or onNativeFail(3040001, ...) for an "error..." id).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The RequestParameters passed to loadFeedAd are ignored here, unlike the real SDK, which sends
 * them with its ad request; onNoAd and the video and landing-page callbacks never fire.
 */
public class BaiduNativeManager {

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adPlaceId != null && adPlaceId.startsWith("error")) {
                    listener.onNativeFail(3040001, "no ad (stand-in error for " + adPlaceId + ")");
                    return;
                }
                List<NativeResponse> list = new ArrayList<>();
                list.add(new XAdNativeResponse());
                listener.onNativeLoad(list);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
