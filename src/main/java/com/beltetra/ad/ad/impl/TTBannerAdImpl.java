/*
 * Requests one native banner from the bytedance openadsdk and shows it inside the caller's
 * RelativeLayout, reporting each stage to SReporter, SARuler and two listeners. loadAd checks the
 * slot id and clears the container, then hands off to initBanner, which builds the AdSlot and
 * starts the asynchronous native load. When the load succeeds, the first ad is rendered; on render
 * success a layout is inflated into the container and setAdData fills it and registers click,
 * creative and dislike views with the SDK. The mCreativeButton field is shared between setAdData
 * and mDownloadListener, so download progress is written to the button of the most recently bound
 * view.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.R;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADBannerAd;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.imageloader.QImageLoad;

import java.util.ArrayList;
import java.util.List;

public class TTBannerAdImpl {

  private Activity mActivity;
  private String banneradId;
  private ADBannerAd.ADBannerAdListener listener;
  private TTAdNative mTTAdNative;
  /**
   * The caller's layout. It is emptied before each request, again just before a rendered ad is
   * added, and when a dislike reason is chosen.
   */
  protected ViewGroup bannerContainer;
  /**
   * Assigned in setAdData and read by mDownloadListener, which checks it for null before writing,
   * because download callbacks may arrive when no view has been bound.
   */
  private Button mCreativeButton;
  /**
   * Replaced on every loadAd call. It receives load failures and, on success, the position id
   * through onAdTurnsLoad.
   */
  private ADLoopListener adBannerAdListener;


  /**
   * Only stores references; nothing is requested until loadAd is called.
   */
  public TTBannerAdImpl(Activity activity, String id, RelativeLayout layout, ADBannerAd.ADBannerAdListener listener, long time) {
    mActivity = activity;
    this.listener = listener;
    this.banneradId = id;
    bannerContainer = layout;
  }

  /**
   * A null id is reported as ADCONFIG_NULL and an empty id as CHANNEL_POSITION_NULL, and both
   * return before any SDK call. Anything thrown while setting up the request is caught and
   * reported as SPLEASH_LOAD_FAILE with event 402. Results from the SDK arrive later through the
   * callbacks in initBanner, not through this method.
   */
  public void loadAd(ADLoopListener adSplashAdListener) {

    this.adBannerAdListener = adSplashAdListener;
    if (banneradId == null) {
      if (adBannerAdListener != null) {
        adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
      }
      return;
    }

    if (TextUtils.isEmpty(banneradId)) {
      if (adBannerAdListener != null) {
        adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
      }
      return;
    }

    if (TextUtils.isEmpty(banneradId)) {

      adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);

      return;
    }

    try {
      SadManager.getInstance().initChannelAppKey(mActivity, "csj");
      SReporter.getInstance().eventCollect(mActivity, banneradId, 202, banneradId);
      DeveloperLog.LogE("TT_L:   ", "start load ad 202");

      // RULER Ask
      SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_ASK);
      // Clearing here, before the request, means a load that later fails leaves the container
      // empty rather than still showing the previous banner.
      bannerContainer.removeAllViews();
      // The same id is passed as both arguments: appid becomes the slot's code id, and posid is
      // used in reports and in onAdTurnsLoad.
      initBanner(banneradId, banneradId);

    } catch (Throwable throwable) {
      if (adBannerAdListener != null) {
        adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, throwable.getMessage());
      }
      SReporter.getInstance().eventCollect(mActivity, banneradId, 402, banneradId);
    }
  }

  /**
   * Creates the ad native from TTAdManagerHolder on every call, so each load works with a fresh
   * instance stored in mTTAdNative.
   */
  private void initBanner(String appid, final String posid) {

    mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);

    TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
    // The 600x257 image size and the 350x300 express size go to the slot builder. With
    // setAdCount(1), at most one ad is requested.
    int width = 600;
    int height = 257;

    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(appid) //广告id
            .setImageAcceptedSize(width, height)
            .supportRenderControl()
            .setExpressViewAcceptedSize(350, 300)
            .setNativeAdType(1)
            .setAdCount(1)
            .build();
    mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
      @Override
      public void onError(int code, String message) {

        // SDK load failures go to the loop listener as SPLEASH_LOAD_NOAD carrying the SDK message,
        // and event 400 is recorded against posid.
        DeveloperLog.LogE("TT_L:   ", "onAdLoadedFail" + "  code=" + code + "  msg=" + message);

        if (adBannerAdListener != null) {
          adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= " + message);
        }
        SReporter.getInstance().eventCollect(mActivity, posid, 400, banneradId);
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).addRule(RelativeLayout.CENTER_IN_PARENT);

      }

      @Override
      public void onNativeAdLoad(List<TTNativeAd> ads) {

        // An empty list or a null first ad ends the callback with a failure report.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
          if (adBannerAdListener != null) {
            adBannerAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_NOAD, " sdkmsg= no ad");
          }
          return;
        }
        DeveloperLog.LogE("TT_L:   ", "onLoadSuccess");

        // Success is recorded and both listeners are notified before render is called, so a
        // successful load is reported even if rendering never completes.
        SReporter.getInstance().eventCollect(mActivity, posid, 203, banneradId);
        //RULER SUC
        SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_SUC);

        if (listener != null) {
          listener.onAdSuccess();
        }
        if (adBannerAdListener != null) {

          adBannerAdListener.onAdTurnsLoad(posid);
        }

        // Only the first ad is used; any others in the list are ignored.
        final TTNativeAd ad = ads.get(0);
        ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
          @Override
          public void onRenderSuccess(View view, float width, float height, boolean x) {

            // Inflating with attachToRoot false leaves the container untouched until
            // removeAllViews and addView below, so at most one ad view is ever present.
            View adView = LayoutInflater.from(mActivity).inflate(R.layout.yi_native_ad, bannerContainer, false);
            if (adView == null) {
              return;
            }

            if (mCreativeButton != null) {
              mCreativeButton = null;
            }

            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);

            // setAdData runs after addView, so the ad view is already attached when its views are
            // registered with the SDK.
            setAdData(adView, ad);


            DeveloperLog.LogE("TT_L:   ", "onLoadStart");
            if (listener != null) {
              listener.onAdShow();
            }

            // Event 204 and listener.onAdShow fire here on render success. The SDK's own onAdShow
            // callback registered in setAdData does nothing.
            SReporter.getInstance().eventCollect(mActivity, posid, 204, banneradId);

          }
        });
        //调用render开始渲染广告
        ad.render();
      }
    });

    // This runs as soon as the request is issued, before any callback, so the container is visible
    // even while it is still empty.
    bannerContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Fills the title and description and binds the dislike view. It loads the first image, but only
   * when that image is valid, and the icon under the same check. It then sets up the creative
   * button for the ad's interaction type and registers all of these views with the SDK.
   */
  private void setAdData(View view, TTNativeAd ad) {

    TextView titleView = (TextView) view.findViewById(R.id.tv_native_ad_title);
    titleView.setText(ad.getTitle());
    TextView descriptionTextView = (TextView) view.findViewById(R.id.tv_native_ad_desc);
    descriptionTextView.setText(ad.getDescription());
    ImageView mDislike = (ImageView) view.findViewById(R.id.img_native_dislike);
    bindDislikeAction(ad, mDislike, false);

    List<View> imageViews = new ArrayList<>();
    // imageViews stays empty when there is no valid first image, and the empty list is still
    // passed to registerViewForInteraction.
    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
      TTImage image = ad.getImageList().get(0);

      if (image != null && image.isValid()) {
        ImageView view1 = (ImageView) view.findViewById(R.id.iv_native_image);
        imageViews.add(view1);
        QImageLoad.getInstance().displayImage(view1, image.getImageUrl());

      }
    }

    TTImage icon = ad.getIcon();
    if (icon != null && icon.isValid()) {

      ImageView iconView = (ImageView) view.findViewById(R.id.iv_native_icon);
      QImageLoad.getInstance().displayImage(iconView, icon.getImageUrl());
    }

    // The button from the newly bound view replaces the shared field, so later download callbacks
    // update this view.
    mCreativeButton = (Button) view.findViewById(R.id.btn_native_creative);
    //判断交互类型，下载型或拨打电话型，展示mCreativeButton，显示不应文字提示
    switch (ad.getInteractionType()) {
      // Types 2 and 3 share one label. Type 4 keeps the layout's own text until mDownloadListener
      // sets one, and any other type hides the button.
      case 2:
      case 3:
        mCreativeButton.setVisibility(View.VISIBLE);
        mCreativeButton.setText("查看详情");

        break;
      case 5:
        mCreativeButton.setVisibility(View.VISIBLE);
        mCreativeButton.setText("立即拨打");

        break;
      case 4:
        ad.setActivityForDownloadApp(mActivity);
        mCreativeButton.setVisibility(View.VISIBLE);
        ad.setDownloadListener(mDownloadListener); // 注册下载监听器

        break;

      default:
        mCreativeButton.setVisibility(View.GONE);

    }
    // The whole inflated view is registered as clickable. The creative list holds the button even
    // when it has been set to GONE.
    List<View> clickViews = new ArrayList<>();
    clickViews.add(view);
    List<View> creativeViews = new ArrayList<>();

    ((ImageView) view.findViewById(R.id.iv_native_ad_logo)).setImageBitmap(ad.getAdLogo());
    creativeViews.add(mCreativeButton);

    ad.registerViewForInteraction((ViewGroup) view, imageViews, clickViews, creativeViews, mDislike, new TTNativeAd.AdInteractionListener() {
      @Override
      public void onAdClicked(View view, TTNativeAd ad) {
        // A click is forwarded only when the SDK passes a non-null ad, and it is then recorded as
        // RULER_CLK. Creative-button clicks go to onAdCreativeClick, which forwards nothing.
        if (ad != null) {
          DeveloperLog.LogE("TT_L:   ", "onADClicked     ");
          if (listener != null) {
            listener.onAdClicked();
          }

          SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_BANNER, banneradId, SARuler.RULER_CLK);
        }
      }

      @Override
      public void onAdCreativeClick(View view, TTNativeAd ad) {

      }

      @Override
      public void onAdShow(TTNativeAd ad) {

      }
    });
  }

  /**
   * When getDislikeDialog returns null, the click listener is still set but does nothing. Choosing
   * a dislike reason empties the container without notifying either listener.
   */
  private void bindDislikeAction(TTNativeAd ad, View dislikeView, boolean isCreative) {
    TTAdDislike ttAdDislike = ad.getDislikeDialog(mActivity);
    if (ttAdDislike != null) {
      ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int position, String value, boolean enforce) {
          bannerContainer.removeAllViews();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onShow() {

        }
      });
    }
    dislikeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ttAdDislike != null) {
          ttAdDislike.showDislikeDialog();
        }
      }
    });
  }

  /**
   * Turns SDK download states into button text. Progress is an integer percentage: for example,
   * 512 of 2048 bytes gives 512*100/2048 = 25. A totalBytes of zero or less shows 0 instead of
   * dividing.
   */
  private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
    @Override
    public void onIdle() {
      if (mCreativeButton != null) {
        mCreativeButton.setText("开始下载");
      }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
      if (mCreativeButton == null) {
        return;
      }

      if (totalBytes <= 0L) {
        mCreativeButton.setText("下载中 percent: 0");
      } else {
        mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
      }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
      if (mCreativeButton == null) {
        return;
      }

      if (totalBytes <= 0L) {
        mCreativeButton.setText("下载暂停 percent: 0");
      } else {
        mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
      }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
      if (mCreativeButton != null) {
        mCreativeButton.setText("重新下载");
      }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
      if (mCreativeButton != null) {
        mCreativeButton.setText("点击打开");
      }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
      if (mCreativeButton != null) {
        mCreativeButton.setText("点击安装");
      }
    }
  };


  /**
   * Only drops the ad-native reference. Views already in the container and mCreativeButton stay as
   * they are.
   */
  public void adDestroy() {
    if (mTTAdNative != null) {
      mTTAdNative = null;
    }
  }

  /**
   * Has no effect.
   */
  public void adResume() {

  }

}
