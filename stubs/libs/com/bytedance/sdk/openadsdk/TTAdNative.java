// Stand-in for the Pangle ad SDK (see TTAdSdk): the loader. Each load posts the "loaded" callback with
// AdSlot.setAdCount ads (at least one), or onError(20001, ...) for an "error..." code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every ad is built locally and answered on the main Looper, with no network request, unlike the
 * real SDK, which fetches ads from its server. A load fails only for a code id starting with
 * "error".
 */
public class TTAdNative {

    private static final int ERROR_CODE = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static String errorMessage(AdSlot slot) {
        return "no ad (stand-in error for " + slot.getCodeId() + ")";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (slot.isError()) {
                    listener.onError(ERROR_CODE, errorMessage(slot));
                    return;
                }
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeAd(context, slot));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (slot.isError()) {
                    listener.onError(ERROR_CODE, errorMessage(slot));
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTFeedAd(context, slot));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    /** Feed express ads: render() posts onRenderSuccess then onAdShow. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    /** Interstitial express ads: render() posts onRenderSuccess, showInteractionExpressAd posts onAdShow. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final boolean interaction) {
        post(new Runnable() {
            @Override
            public void run() {
                if (slot.isError()) {
                    listener.onError(ERROR_CODE, errorMessage(slot));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot, interaction));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (slot.isError()) {
                    listener.onError(ERROR_CODE, errorMessage(slot));
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /**
     * The timeout is ignored and onTimeout is never called, whereas the real SDK reports onTimeout
     * when the splash load runs longer than the timeout.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        post(new Runnable() {
            @Override
            public void run() {
                if (slot.isError()) {
                    listener.onError(ERROR_CODE, errorMessage(slot));
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
