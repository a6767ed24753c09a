// Stand-in for the Kuaishou ad SDK (see KsAdSDK): the loader. Each load posts onRequestResult (where
// the listener has it) and the "loaded" callback with max(1, adNum) ads, or onError(40003, ...) for a
// negative position id.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is requested over the network: unless the scene is null or its position id is negative,
 * each load posts blank ads to the main thread, max(1, adNum) of them, and the listener hears of
 * them at once. The real SDK instead fetches ads from its server and may report its own errors.
 */
public class KsLoadManager {

    private static final int ERROR_CODE = 40003;

    KsLoadManager() {
    }

    private static boolean isError(KsScene scene) {
        return scene == null || scene.getPosId() < 0;
    }

    private static String errorMessage(KsScene scene) {
        return "no ad (stand-in error for " + (scene == null ? "null scene" : scene.getPosId()) + ")";
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.getAdNum());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isError(scene)) {
                    listener.onError(ERROR_CODE, errorMessage(scene));
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsNativeAd());
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isError(scene)) {
                    listener.onError(ERROR_CODE, errorMessage(scene));
                    return;
                }
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsRewardVideoAd());
                }
                listener.onRequestResult(ads.size());
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isError(scene)) {
                    listener.onError(ERROR_CODE, errorMessage(scene));
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isError(scene)) {
                    listener.onError(ERROR_CODE, errorMessage(scene));
                    return;
                }
                List<KsInterstitialAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsInterstitialAd());
                }
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }
}
