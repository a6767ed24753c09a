/*
 * Requests one interaction express ad from the bytedance openadsdk and shows it over the activity
 * once rendered. loadAd checks the id, records the request and starts an asynchronous load sized
 * 450x300. When the load succeeds, both listeners are notified, the first ad is stored in mTTAd,
 * and bindAdListener attaches the interaction callbacks and calls render. Display happens only in
 * onRenderSuccess, and destory releases the stored ad.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADInteractionAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class TTInterActionAdImpl {

  protected int fetchDelay;
  private Activity mActivity;
  private String interadId;
  private ADInteractionAd.ADInteractionAdListener listener;
  private TTAdNative mTTAdNative;
  /**
   * Set only when a load returns a non-empty list. bindAdListener renders through this field, and
   * destory destroys through it.
   */
  private TTNativeExpressAd mTTAd;
  /**
   * Replaced on each loadAd call. It receives load and render failures, and the ad id on a
   * successful load.
   */
  protected ADLoopListener adSplashAdListener;

  public TTInterActionAdImpl(Activity activity, String adid, ADInteractionAd.ADInteractionAdListener listener) {
    mActivity = activity;
    this.listener = listener;
    this.interadId = adid;
  }


  /**
   * A null id is reported as ADCONFIG_NULL and an empty id as CHANNEL_POSITION_NULL, and neither
   * reaches the SDK. Exceptions thrown while setting up the request are reported as
   * SPLEASH_LOAD_FAILE with event 402.
   */
  public void loadAd(ADLoopListener adSplashAdListener) {

    this.adSplashAdListener = adSplashAdListener;
    if (interadId == null) {
      if (adSplashAdListener != null) {
        adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
      }
      return;
    }

    if (TextUtils.isEmpty(interadId)) {
      if (adSplashAdListener != null) {
        adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
      }
      return;
    }

    if (TextUtils.isEmpty(interadId)) {

      adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);

      return;
    }

    try {
      SadManager.getInstance().initChannelAppKey(mActivity, "csj");

      SReporter.getInstance().eventCollect(mActivity, interadId, 202, interadId);
      DeveloperLog.LogE("TT_L   ", "start load ad 202");
      //RULER Ask
      SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_ASK);

      mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
      TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

      final int expressViewWidth = 450;
      final int expressViewHeight = 300;
      AdSlot adSlot = new AdSlot.Builder()
              .setCodeId(interadId)
              .setAdCount(1)
              .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
              .build();
      // The listener's callbacks run after loadAd has returned, so the try block does not catch
      // errors thrown inside them.
      mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

        @Override
        public void onError(int code, String message) {
          // Load errors reach the loop listener as SPLEASH_LOAD_NOAD with both the code and the
          // message, and event 400 is recorded.
          DeveloperLog.LogE("TT_L   ", "onAdFailed " + message + "  code=" + code);
          if (adSplashAdListener != null) {
            TTInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "code= " + code + " sdkmsg= " + message);
          }
          SReporter.getInstance().eventCollect(mActivity, interadId, 400, interadId);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
          // A null or empty result is reported to the loop listener as a load failure.
          if (ads == null || ads.size() == 0) {
            if (TTInterActionAdImpl.this.adSplashAdListener != null) {
              TTInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, "empty ad list");
            }
            return;
          }
          DeveloperLog.LogE("TT_L   ", "onADLoaded");

          // Success is reported before rendering, so the loop listener can receive onAdTurnsLoad
          // and later an onRenderFail failure for the same ad.
          SReporter.getInstance().eventCollect(mActivity, interadId, 203, interadId);
          //RULER SUC
          SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_SUC);
          if (listener != null) {
            listener.onAdSuccess();
          }
          if (TTInterActionAdImpl.this.adSplashAdListener != null) {
            TTInterActionAdImpl.this.adSplashAdListener.onAdTurnsLoad(interadId);
          }

          // The ad is stored before bindAdListener runs, because bindAdListener calls render
          // through mTTAd rather than through its parameter. Both refer to the same first ad here.
          mTTAd = ads.get(0);
          bindAdListener(mTTAd);
        }
      });

    } catch (Exception e) {
      DeveloperLog.LogE("TT_L   ", "exception occur");
      if (adSplashAdListener != null) {
        adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
      }
      SReporter.getInstance().eventCollect(mActivity, interadId, 402, interadId);

    }
  }

  /**
   * Attaches callbacks that forward dismiss, click and show events to the listener and render
   * failures to the loop listener. It then starts rendering, and the ad is shown only after
   * rendering succeeds.
   */
  private void bindAdListener(TTNativeExpressAd ad) {
    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
      @Override
      public void onAdDismiss() {
        DeveloperLog.LogE("TT_L   ", "onAdDismissed");
        if (listener != null) {
          listener.onADClosed();
        }
      }

      @Override
      public void onAdClicked(View view, int type) {
        DeveloperLog.LogE("TT_L   ", "onADClicked");
        if (listener != null) {
          listener.onAdClicked();
        }
        // Clicks are recorded as RULER_CLK in addition to being forwarded to the listener.
        SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_SPLASH, interadId, SARuler.RULER_CLK);
      }

      @Override
      public void onAdShow(View view, int type) {

        if (listener != null) {
          listener.onAdShow();
        }
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        DeveloperLog.LogE("TT_L  ", "onRenderFail " + msg);
        if (adSplashAdListener != null) {
          adSplashAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + msg + "  code=" + code);
        }
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        // Showing waits for rendering to finish and uses the activity passed to the constructor.
        ad.showInteractionExpressAd(mActivity);
      }
    });

    // download listener only for download-type ads (interaction type 4)
    if (ad.getInteractionType() == 4) {
      ad.setDownloadListener(new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        }
      });
    }
    // Rendering starts only after the interaction listener is attached, so onRenderSuccess and
    // onRenderFail have a receiver.
    if (mTTAd != null) {
      mTTAd.render();
    }
  }

  /**
   * Does nothing if no ad has loaded.
   */
  public void destory() {
    if (mTTAd != null) {
      mTTAd.destroy();
    }
  }


}
