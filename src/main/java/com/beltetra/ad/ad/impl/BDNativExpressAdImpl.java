/*
 * Loads one native feed ad for a placement through the ad SDK's BaiduNativeManager and draws it
 * into the container passed to the constructor. loadAd checks the id and records the request with
 * SReporter and SARuler, then sends the feed request. The anonymous FeedAdListener sends a
 * successful load to renderAd and then to both listeners. Failures go to the loop listener with
 * the SDK code and message. renderAd builds the item view through getSingleImageItemView, which
 * uses isDownloadAd to choose between a download layout and a plain layout and routes clicks back
 * to the NativeResponse.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.BDMarketingTextView;
import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.beltetra.ad.ErrorMsg;
import com.beltetra.ad.R;
import com.beltetra.ad.SARuler;
import com.beltetra.ad.SReporter;
import com.beltetra.ad.SadManager;
import com.beltetra.ad.ad.ADLoopListener;
import com.beltetra.ad.ad.ADNativeExpressAd;
import com.beltetra.ad.ad.ADNativeVideolistener;
import com.beltetra.ad.model.NativADInfo;
import com.beltetra.ad.utils.DeveloperLog;

import java.util.List;

public class BDNativExpressAdImpl {

    private NativADInfo mNativeInfo = new NativADInfo();

    private ADNativeExpressAd.NativeExpressAdListener listener;

    /**
     * Replaced on each loadAd call and told of every load success or failure, whereas listener
     * only hears onAdcomplete.
     */
    private ADLoopListener adNativAdListener;

    private String feedadId;

    private ADNativeVideolistener adVideolistener;

    private Activity mActivity;

    private ViewGroup mAdContainer;

    /**
     * Only holds a value between its creation in loadAd and the destroyAd call that follows
     * loadFeedAd.
     */
    private BaiduNativeManager mBaiduNativeManager;

    /**
     * Fixed view id given to the non-download action button, so getSingleImageItemView can find
     * and remove an earlier one by id before adding another.
     */
    private final static int ACTION_ID = 111111111;

    private boolean videoSoundEnable;

    public BDNativExpressAdImpl(Activity ctx, String id, ViewGroup container, ADNativeExpressAd.NativeExpressAdListener adlistener, ADNativeVideolistener videolistener) {
        mActivity = ctx;
        feedadId = id;
        mAdContainer = container;
        listener = adlistener;
        adVideolistener = videolistener;
    }

    public void loadAd(ADLoopListener loopListener) {
        adNativAdListener = loopListener;
        // A null id and an empty id report different error codes; null must be tested first
        // because TextUtils.isEmpty is also true for null.
        if (feedadId == null) {
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (TextUtils.isEmpty(feedadId)) {
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }

        try {
            // Sets up the "bd" channel app key before any SDK object is built; the request is then
            // counted as event 202 and as an ASK in SARuler.
            SadManager.getInstance().initChannelAppKey(mActivity, "bd");
            String placeId = feedadId;
            SReporter.getInstance().eventCollect(mActivity, placeId, 202, feedadId);
            DeveloperLog.LogE("BD_L:   ", "start load ad 202");
            //添加策略
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_ASK);

            mBaiduNativeManager = new BaiduNativeManager(mActivity, placeId);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    // 设置应用下载二次确认,非必需参数
                    .downloadAppConfirmPolicy(1)
                    .build();
            BaiduNativeManager.FeedAdListener adListener = new BaiduNativeManager.FeedAdListener() {

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    //添加展示对象
                    renderAd(list, placeId);
                    // Fires after renderAd even when the list was empty and nothing was drawn, so
                    // onAdcomplete does not by itself mean an ad is visible.
                    if (listener != null) {
                        listener.onAdcomplete();
                    }
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoad(placeId);
                    }
                    //策略
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE, feedadId, SARuler.RULER_SUC);
                    // Event 203 is reported last, after rendering, both listener calls and the SUC
                    // update above.
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 203, feedadId);
                }

                @Override
                public void onNativeFail(int reason, String msg) {
                    DeveloperLog.LogE("BD_L:   ", "onAdLoadedFail");
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (adNativAdListener != null) {
                        // The SDK code and message are appended to the fixed text, e.g. reason 3
                        // and msg "x" give LOAD_FAILE_NOAD + " sdkcode= 3 sdkmsg= x".
                        adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + reason + " sdkmsg= " + msg);
                    }
                }

                @Override
                public void onNoAd(int reason, String msg) {
                    // Handled exactly like onNativeFail, with event 400 and NATIVE_LOAD_NOAD; only
                    // the log text differs.
                    DeveloperLog.LogE("BD_L:   ", "onNoAd  " + reason + " " + msg);
                    SReporter.getInstance().eventCollect(mActivity, feedadId, 400, feedadId);
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD + " sdkcode= " + reason + " sdkmsg= " + msg);
                    }
                }

                // Landing-page close and video download results are ignored for this feed ad.
                @Override
                public void onLpClosed() {

                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            };

            mBaiduNativeManager.loadFeedAd(requestParameters, adListener);
            // Clears the manager field as soon as the request is sent; nothing in the listener
            // reads mBaiduNativeManager.
            destroyAd();
        } catch (Exception e) {
            // Any exception while setting up or sending the request reports SPLEASH_LOAD_FAILE
            // with the exception message, and event 402 rather than 400.
            DeveloperLog.LogE("BD_L:   ", "exception occur");
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, e.getMessage());
            }
            String placeId = feedadId;
            SReporter.getInstance().eventCollect(mActivity, placeId, 402, feedadId);
        }
    }

    /**
     * Draws only the first response; an empty list returns before removeAllViews, so whatever the
     * container already shows stays in place.
     */
    private void renderAd(List<NativeResponse> list, String placeId) {
        if (list.size() <= 0) {
            return;
        }
        mAdContainer.removeAllViews();
        NativeResponse nrAd = list.get(0);
        View adView = getSingleImageItemView(mAdContainer, (XAdNativeResponse) nrAd);
        // Adding a view that already has a parent would throw IllegalStateException; inflating
        // with attachToRoot false leaves the new view parentless.
        if (adView != null && adView.getParent() == null) {
            mAdContainer.addView(adView);
        }
    }

    /**
     * Inflates bdnative_item_row_image without attaching it and fills images and texts through
     * AQuery. The action button goes inside the download container for download ads, and otherwise
     * into the outer view below that container.
     */
    protected View getSingleImageItemView(ViewGroup parent, XAdNativeResponse nrAd) {
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.bdnative_item_row_image, parent, false);
        AQuery aq = new AQuery(convertView);
        aq.id(R.id.native_icon_image).image(nrAd.getIconUrl(), false, true);
        // Falls back to the icon URL when the image URL is null or empty.
        aq.id(R.id.native_main_image).image(TextUtils.isEmpty(nrAd.getImageUrl()) ? nrAd.getIconUrl() : nrAd.getImageUrl(), false, true);
        aq.id(R.id.native_text).text(nrAd.getDesc());
        aq.id(R.id.native_marketing_pendant).image(nrAd.getMarketingPendant(), false, true);
        // 原生渲染建议使用BDMarketingTextView控件承载title
        BDMarketingTextView nativeTitle = (BDMarketingTextView) convertView.findViewById(R.id.native_title);
        nativeTitle.setTextFontSizeSp(16);
        nativeTitle.setTextMaxLines(2);
        nativeTitle.setEllipsize(TextUtils.TruncateAt.END);
        nativeTitle.setAdData(nrAd, nrAd.getTitle());// 设置描述文案以及营销标识
        if (!TextUtils.isEmpty(nrAd.getMarketingICONUrl()) && !TextUtils.isEmpty(nrAd.getMarketingDesc())) {
            nativeTitle.setLabelVisibility(View.VISIBLE);// 营销的样式必须为icon与文字描述的时候可见
        } else {
            nativeTitle.setLabelVisibility(View.GONE);// 营销的样式必须为icon与文字描述的时候可见
        }

        RelativeLayout adContainer = convertView.findViewById(R.id.native_outer_view);
        // Removes any view already carrying ACTION_ID, so at most one such button sits in the
        // outer layout before the else branch adds one.
        adContainer.removeView(convertView.findViewById(ACTION_ID));
        // Download ads put the brand name in app_name and hide native_brand_name; other ads do the
        // reverse and hide the download block.
        if (isDownloadAd(nrAd)) {
            aq.id(R.id.app_name).text(nrAd.getBrandName());
            showDownloadInfo(convertView, aq, nrAd);
            convertView.findViewById(R.id.native_brand_name).setVisibility(View.GONE);
        } else {
            aq.id(R.id.native_brand_name).text(nrAd.getBrandName());
            hideDownloadInfo(convertView);
            BDRefinedActButton actionButton = new BDRefinedActButton(mActivity);
            actionButton.setId(ACTION_ID);
            // A 64x24 dp button at the right edge, below app_download_container; dip2px converts
            // both sizes to pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(mActivity, 64), dip2px(mActivity, 24));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.BELOW, R.id.app_download_container);
            adContainer.addView(actionButton, params);
            actionButton.setAdData(nrAd);
            convertView.findViewById(R.id.native_brand_name).setVisibility(View.VISIBLE);
        }

        aq.id(R.id.native_adlogo).image(nrAd.getAdLogoUrl(), false, true);
        setUnionLogoClick(convertView, R.id.native_adlogo, nrAd);

        aq.id(R.id.native_baidulogo).image(nrAd.getBaiduLogoUrl(), false, true);
        setUnionLogoClick(convertView, R.id.native_baidulogo, nrAd);

        // The main image and the app name forward clicks to the ad itself.
        setAdClick(convertView, R.id.native_main_image, nrAd);
        setAdClick(convertView, R.id.app_name, nrAd);
        return convertView;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 64 dp gives
     * 176.0 + 0.5 = 176.5, cast to 176, and 24 dp gives 66.
     */
    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 判断是否为下载类广告
     */
    private boolean isDownloadAd(NativeResponse nrAd) {
        // Action type 2 alone is not enough: version, publisher, privacy link and permission link
        // must all be non-empty, otherwise the ad gets the plain layout.
        return nrAd.getAdActionType() == 2
                && !TextUtils.isEmpty(nrAd.getAppVersion())
                && !TextUtils.isEmpty(nrAd.getPublisher())
                && !TextUtils.isEmpty(nrAd.getAppPrivacyLink())
                && !TextUtils.isEmpty(nrAd.getAppPermissionLink());
    }

    /**
     * 展示应用下载信息
     */
    private void showDownloadInfo(View convertView, AQuery aq, final NativeResponse nrAd) {
        // Fills version and publisher and links the privacy and permission views back to the
        // response. It then adds a new action button, centred vertically at the right, and is
        // called once per freshly inflated view.
        RelativeLayout downLoadContainer = convertView.findViewById(R.id.app_download_container);
        downLoadContainer.setVisibility(View.VISIBLE);
        aq.id(R.id.native_version).text("版本 " + nrAd.getAppVersion());
        aq.id(R.id.native_publisher).text(nrAd.getPublisher());
        convertView.findViewById(R.id.native_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.privacyClick();
            }
        });
        convertView.findViewById(R.id.native_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.permissionClick();
            }
        });
        BDRefinedActButton actionButton = new BDRefinedActButton(mActivity);
        actionButton.setAdData(nrAd);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(mActivity, 64), dip2px(mActivity, 24));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = dip2px(mActivity, 8); // 距右侧 8dp
        downLoadContainer.addView(actionButton, params);
    }

    private void hideDownloadInfo(View convertView) {
        convertView.findViewById(R.id.app_download_container).setVisibility(View.GONE);
    }

    /**
     * Logo clicks call unionLogoClick, not the handleClick that setAdClick uses.
     */
    private void setUnionLogoClick(View convertView, int id, final NativeResponse nrAd) {
        convertView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.unionLogoClick();
            }
        });
    }

    private void setAdClick(View convertView, int id, final NativeResponse nrAd) {
        convertView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.handleClick(v);
            }
        });
    }

    public void adResume() {

    }

    /**
     * Only drops the manager reference; the rendered view stays in mAdContainer.
     */
    public void adDestroy() {
        destroyAd();
    }

    /**
     * 释放对原生广告管理器的引用
     */
    private void destroyAd() {
        if (mBaiduNativeManager != null) {
            mBaiduNativeManager = null;
        }
    }
}
