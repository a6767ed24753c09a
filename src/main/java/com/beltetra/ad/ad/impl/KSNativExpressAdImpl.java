/*
 * Loads one native feed ad through the kwad SDK for a configured placement id and renders it into
 * the caller's container. loadAd checks the id, sets up the channel key, records and reports the
 * request, then asks the SDK for one ad; on a non-empty result it notifies both listeners, records
 * success and hands the list to renderAd. renderAd picks a layout by material type, and each ad
 * layout builder calls bindCommonData, which registers the item view for click and exposure
 * tracking and fills either the download section or the landing-page section. The activity, id,
 * container and listeners are held in fields and read later from SDK callbacks, so one instance
 * serves one placement and one container.
 */
package com.beltetra.ad.ad.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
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
import com.beltetra.ad.utils.imageloader.QImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeated loadAd calls reuse the same container; renderAd empties it first, so a newer ad
 * replaces the older one instead of stacking under it.
 */
public class KSNativExpressAdImpl {
    private boolean videoSoundEnable;
    private Activity mActivity;
    private String feedadId;
    private ViewGroup mAdContainer;
    private ADNativeExpressAd.NativeExpressAdListener listener;
    private ADNativeVideolistener adVideolistener;
    private NativADInfo mNativeInfo = new NativADInfo();
    /**
     * Stored by loadAd, but the load callbacks inside loadAd capture the method parameter of the
     * same name, not this field.
     */
    private ADLoopListener adNativAdListener;
    /**
     * Only stores references; no SDK work or reporting happens until loadAd is called.
     */
    public KSNativExpressAdImpl(Activity mActivity, String feedadId, ViewGroup mAdContainer, ADNativeExpressAd.NativeExpressAdListener listener, ADNativeVideolistener adVideolistener){
        this.mActivity = mActivity;
        this.feedadId = feedadId;
        this.mAdContainer = mAdContainer;
        this.listener = listener;
        this.adVideolistener = adVideolistener;
    }
    /**
     * Results go to adNativAdListener through onAdTurnsLoad or onAdTurnsLoadFailed; when that
     * listener is null, failures are only logged and reported as events.
     */
    public void loadAd(ADLoopListener adNativAdListener) {
        this.adNativAdListener = adNativAdListener;
        String placeId = feedadId;

        // The null check must come before TextUtils.isEmpty, which is also true for null, so that
        // a missing id reports ADCONFIG_NULL and an empty string reports CHANNEL_POSITION_NULL.
        if (placeId == null) {
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.ADCONFIG_NULL, ErrorMsg.ADCONFIG_ERROR);
            }
            return;
        }
        if (TextUtils.isEmpty(placeId)) {
            if (adNativAdListener != null)
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.CHANNEL_POSITION_NULL, ErrorMsg.ADCONFIG_ERROR);
            return;
        }
        try {
            // Runs before every request and inside the try, so a failure here is caught below and
            // reported as a load failure with event 402.
            SadManager.getInstance().initChannelAppKey(mActivity,"ks");

            // Event 202 and RULER_ASK are recorded before the request goes out, so they count
            // every attempt, including ones the SDK later rejects.
            SReporter.getInstance().eventCollect(mActivity,placeId, 202,feedadId);
            DeveloperLog.LogE("KS_L :   ", "start load ad " + 202);
            SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE,feedadId,SARuler.RULER_ASK);

            // The placement id must parse as a decimal long; an id such as "12ab" throws
            // NumberFormatException, which the catch turns into SPLEASH_LOAD_FAILE with the
            // exception message and event 402.
            KsScene scene = new KsScene.Builder(Long.parseLong(placeId)).adNum(1).build();
            scene.setAdNum(1);
            // The listener runs later; the surrounding try only covers exceptions thrown while the
            // request is being issued, not exceptions thrown inside these callbacks.
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    DeveloperLog.LogE("KS_L :   ", "onAdLoadedFail" + code + "  " + msg);
                    SReporter.getInstance().eventCollect(mActivity,feedadId, 400,feedadId);

                    if (adNativAdListener != null) {
                        // The SDK code and message are appended to the LOAD_FAILE_NOAD text so the
                        // caller can tell SDK errors apart from an empty result.
                        adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD+" sdkcode= "+code+" sdkmsg= "+msg);
                    }

                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> adList) {
                    // A null or empty list counts as a failure with the same error code as
                    // onError, but with a fixed message and without any SDK code.
                    if (adList == null || adList.isEmpty()) {
                        SReporter.getInstance().eventCollect(mActivity,feedadId, 400,feedadId);
                        if (adNativAdListener != null) {
                            adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.NATIVE_LOAD_NOAD, ErrorMsg.LOAD_FAILE_NOAD +" sdkmsg=  adlist empty");
                        }
                        return;
                    }
                    // Both listeners are told of success and the statistics are updated before
                    // renderAd runs, so callers get the success callbacks before the view has been
                    // added to the container.
                    if (listener != null) {
                        listener.onAdcomplete();
                    }
                    if (adNativAdListener != null) {
                        adNativAdListener.onAdTurnsLoad(placeId);
                    }
                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE,feedadId,SARuler.RULER_SUC);
                    SReporter.getInstance().eventCollect(mActivity,feedadId, 203,feedadId);

                    renderAd(adList,placeId);
                }
            });
        }catch (Exception ex){
            DeveloperLog.LogE("KS_L :   ", "exception occur");
            if (adNativAdListener != null) {
                adNativAdListener.onAdTurnsLoadFailed(ErrorMsg.SPLEASH_LOAD_FAILE, ex.getMessage());
            }
            SReporter.getInstance().eventCollect(mActivity,placeId, 402,feedadId);

        }
    }
    /**
     * Only the first ad is shown, even if the SDK returns more than one.
     */
    private void renderAd(List<KsNativeAd> adList, String placeId) {
        if (adList.size() > 0) {
            mAdContainer.removeAllViews();
            KsNativeAd item = adList.get(0);
            View itemView = null;
            // 素材类型：1 视频，2 单图，3 组图
            switch (item.getMaterialType()) {
                case 1:
                    itemView = getVideoItemView(mAdContainer, item);
                    break;
                case 2:
                    itemView = getSingleImageItemView(mAdContainer, item);
                    break;
                case 3:
                    itemView = getGroupImageItemView(mAdContainer, item);
                    break;
                // Unknown material types get the placeholder layout, which never goes through
                // bindCommonData, so no click or exposure is tracked for it.
                default:
                    itemView = getNormalItemView(mAdContainer);
                    break;
            }
            if (itemView != null) {
                // Views inflated with attachToRoot false have no parent yet; the check keeps
                // addView from throwing if a view is already attached somewhere.
                if (itemView.getParent() == null) {
                    mAdContainer.addView(itemView);
                }
            }
        }
    }
    /**
     * Common data and tracking are bound before the SDK video view is put into video_container;
     * the play listener callbacks below do nothing.
     */
    protected View getVideoItemView(ViewGroup parent, KsNativeAd data) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.x_native_item_video, parent, false);
        AdVideoViewHolder videoViewHolder = new AdVideoViewHolder(itemView);
        bindCommonData((ViewGroup) itemView,videoViewHolder,data);

        //设置广告播放状态监听
        data.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(int errorCode, int errorExtra) {

            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
        // This builder always enables sound; the videoSoundEnable field is not read.
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .dataFlowAutoStart(false)//控制非wifi下是否自动开始播放
                .build();
        View videoView = data.getVideoView(mActivity,videoPlayConfig);
        // getVideoView may return null; a view that already has a parent is not moved, and
        // video_container keeps its layout content.
        if (videoView != null && videoView.getParent() == null) {
            videoViewHolder.mAdVideoContainer.removeAllViews();
            videoViewHolder.mAdVideoContainer.addView(videoView);
        }
        return itemView;
    }

    /**
     * Shows only the first image; a null list, an empty list or an invalid first image leaves the
     * ImageView as the layout defines it.
     */
    protected View getSingleImageItemView(ViewGroup parent, KsNativeAd data) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.native_item_single_image, parent, false);
        AdSingleImageViewHolder singleImageViewHolder = new AdSingleImageViewHolder(itemView);
        bindCommonData((ViewGroup) itemView,singleImageViewHolder,data);
        if(data.getImageList() != null && !data.getImageList().isEmpty()) {
            KsImage image = data.getImageList().get(0);
            if (image != null && image.isValid()) {
                QImageLoad.getInstance().displayImage(singleImageViewHolder.mAdImage, image.getImageUrl());
            }
        }

        return itemView;
    }

    protected View getGroupImageItemView(ViewGroup parent, KsNativeAd data) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.native_item_group_image,parent,false);
        AdGroupImageViewHolder groupImageViewHolder = new AdGroupImageViewHolder(itemView);
        bindCommonData((ViewGroup) itemView,groupImageViewHolder,data);

        List<KsImage> imageList = data.getImageList();
        if (imageList == null || imageList.isEmpty()) {
            return itemView;
        }

        // The list index picks the slot: 0 is left, 1 is middle, 2 is right, and later images are
        // ignored. An invalid image leaves its slot empty instead of shifting the next one over,
        // so if image 0 is invalid, image 1 still goes to the middle slot.
        for (int i = 0; i < imageList.size(); i++) {
            KsImage image = data.getImageList().get(i);
            if (image == null || !image.isValid()) {
                continue;
            }
            if (i == 0) {
                QImageLoad.getInstance().displayImage(groupImageViewHolder.mAdImageLeft, image.getImageUrl());
            } else if (i == 1) {
                QImageLoad.getInstance().displayImage(groupImageViewHolder.mAdImageMid, image.getImageUrl());
            } else if (i == 2) {
                QImageLoad.getInstance().displayImage(groupImageViewHolder.mAdImageRight, image.getImageUrl());
            }
        }
        return itemView;
    }

    /**
     * Placeholder with fixed text; no ad data is bound and no tracking is registered.
     */
    protected View getNormalItemView(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.native_item_normal, parent, false);
        NormalViewHolder viewHolder = new NormalViewHolder(itemView);
        viewHolder.textView.setText("没有广告");
        return itemView;
    }

    public void adDestroy() {
        destroyAd();
    }
    private void destroyAd() {
    }

    public void adResume() {
    }


    /**
     * The item view is both the registered container and the only clickable view, so a tap
     * anywhere on the item reaches onAdClicked.
     */
    private void bindCommonData(ViewGroup itemView, AdBaseViewHolder baseViewHolder, KsNativeAd ksNativAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(itemView);
        ksNativAd.registerViewForInteraction(itemView,clickViews,new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // A click notifies the publisher listener, records RULER_CLK and reports event
                // 205, all for the same placement id that was loaded.
                if (ad != null) {
                    DeveloperLog.LogE("KS_L :   ", "onClick");
                    if (listener != null) {
                        listener.onAdClicked();

                    }

                    SARuler.getInstance(mActivity).update(SARuler.RULER_TYPE_NATIVE,feedadId,SARuler.RULER_CLK);

                    SReporter.getInstance().eventCollect(mActivity,feedadId, 205,feedadId);
                    }



            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                // An exposure notifies onADExposed and reports event 204; unlike load and click,
                // it does not update SARuler.
                if (ad != null) {
                    DeveloperLog.LogE("KS_L :   ", "onADShow");

                    if (listener != null) {
                        listener.onADExposed();
                    }
                    SReporter.getInstance().eventCollect(mActivity,feedadId, 204,feedadId);

                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });

        // The description goes into the common area for every interaction type, and the download
        // and landing-page sections below repeat it.
        baseViewHolder.mAdDes.setText(ksNativAd.getAdDescription());
        // This app metadata is only written to logcat under the AppInfo tag and is not bound to
        // any view.
        Log.d("AppInfo", "应用名字 = " + ksNativAd.getAppName());
        Log.d("AppInfo", "应用包名 = " + ksNativAd.getAppPackageName());
        Log.d("AppInfo", "应用版本 = " + ksNativAd.getAppVersion());
        Log.d("AppInfo", "开发者 = " + ksNativAd.getCorporationName());
        Log.d("AppInfo", "包大小 = " + ksNativAd.getAppPackageSize());
        Log.d("AppInfo", "隐私条款链接 = " + ksNativAd.getAppPrivacyUrl());
        Log.d("AppInfo", "权限信息 = " + ksNativAd.getPermissionInfo());
        Log.d("AppInfo", "应用评分 = " + ksNativAd.getAppScore());
        Log.d("AppInfo", "app下载次数文案 = " + ksNativAd.getAppDownloadCountDes());

        // 交互类型：1 应用下载，2 落地页
        switch (ksNativAd.getInteractionType()) {
            // Interaction types other than 1 and 2 match no case, so neither container's
            // visibility is changed and both stay as the layout defines them.
            case 1:
                // The icon is hidden when its URL is null or empty, so no image load is attempted
                // without a URL.
                if(! TextUtils.isEmpty(ksNativAd.getAppIconUrl())) {
                    baseViewHolder.mAppIcon.setVisibility(View.VISIBLE);
                    QImageLoad.getInstance().displayImage(baseViewHolder.mAppIcon, ksNativAd.getAppIconUrl());
                }  else {
                    baseViewHolder.mAppIcon.setVisibility(View.GONE);
                }
                baseViewHolder.mAppName.setText(ksNativAd.getAppName());
                baseViewHolder.mAppDesc.setText(ksNativAd.getAdDescription());
                baseViewHolder.mAppDownloadBtn.setText(ksNativAd.getActionDescription());
                //绑定下载状态回调
                bindDownloadListener(baseViewHolder,ksNativAd);

                // For type 1 only the download container is visible; type 2 reverses this, so
                // exactly one section shows for either known type.
                baseViewHolder.mAppContainer.setVisibility(View.VISIBLE);
                baseViewHolder.mH5Container.setVisibility(View.GONE);
                break;
            case 2:
                baseViewHolder.mH5Desc.setText(ksNativAd.getAdDescription());
                baseViewHolder.mH5OpenBtn.setText(ksNativAd.getActionDescription());
                baseViewHolder.mAppContainer.setVisibility(View.GONE);
                baseViewHolder.mProductNameBtn.setText(ksNativAd.getProductName());
                baseViewHolder.mH5Container.setVisibility(View.VISIBLE);
                break;
        }
        baseViewHolder.mDislikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Finds the views that all three ad layouts share by id; each ad layout must contain every one
     * of these ids, or bindCommonData throws a NullPointerException when it calls setText or
     * setVisibility on the missing view.
     */
    private static class AdBaseViewHolder {
        TextView mAdDes;
        ViewGroup mAppContainer;

        ImageView mAppIcon;
        TextView mAppName;
        TextView mAppDesc;
        TextView mAppDownloadBtn;
        TextView mH5Desc;
        TextView mH5OpenBtn;
        ViewGroup mH5Container;
        ImageView mDislikeBtn;

        TextView mProductNameBtn;
        AdBaseViewHolder(View itemView) {
            mAdDes = itemView.findViewById(R.id.ad_desc);
            mAppContainer = itemView.findViewById(R.id.ad_download_container);
            mAppIcon = itemView.findViewById(R.id.app_icon);
            mAppName = itemView.findViewById(R.id.app_title);
            mAppDesc = itemView.findViewById(R.id.app_desc);
            mAppDownloadBtn = itemView.findViewById(R.id.app_download_btn);
            mH5Container = itemView.findViewById(R.id.ad_h5_container);
            mH5Desc = itemView.findViewById(R.id.h5_desc);
            mH5OpenBtn = itemView.findViewById(R.id.h5_open_btn);
            mProductNameBtn = itemView.findViewById(R.id.product_name);
            mDislikeBtn = itemView.findViewById(R.id.ad_dislike);
        }
    }

    /**
     * Adds the FrameLayout that receives the SDK's video view.
     */
    private static class AdVideoViewHolder extends AdBaseViewHolder {
        FrameLayout mAdVideoContainer;
        AdVideoViewHolder(View itemView) {
            super(itemView);
            mAdVideoContainer = itemView.findViewById(R.id.video_container);
        }
    }

    /**
     * Adds the single ImageView that shows the first ad image.
     */
    private static class AdSingleImageViewHolder extends AdBaseViewHolder {
        ImageView mAdImage;
        AdSingleImageViewHolder(View itemView) {
            super(itemView);
            mAdImage = itemView.findViewById(R.id.ad_image);
        }
    }

    /**
     * Adds the three image slots that getGroupImageItemView fills by list index.
     */
    private static class AdGroupImageViewHolder extends AdBaseViewHolder {
        ImageView mAdImageLeft;
        ImageView mAdImageMid;
        ImageView mAdImageRight;
        AdGroupImageViewHolder(View itemView) {
            super(itemView);
            mAdImageLeft = itemView.findViewById(R.id.ad_image_left);
            mAdImageMid = itemView.findViewById(R.id.ad_image_mid);
            mAdImageRight = itemView.findViewById(R.id.ad_image_right);
        }
    }

    /**
     * Does not extend AdBaseViewHolder because the placeholder layout only needs its one text
     * view.
     */
    private static class NormalViewHolder {
        TextView textView;
        NormalViewHolder(View itemView) {
            textView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Keeps the download button text in step with the SDK download state; it is bound only for
     * interaction type 1. Idle and failed states go back to the ad's action text, progress 42
     * shows as "42/100", and the start, finished and installed states show fixed labels.
     */
    private void bindDownloadListener(final AdBaseViewHolder adBaseViewHolder, final KsNativeAd ksNativAd) {
        ksNativAd.setDownloadListener(new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                adBaseViewHolder.mAppDownloadBtn.setText(ksNativAd.getActionDescription());
            }

            @Override
            public void onDownloadStarted() {
                adBaseViewHolder.mAppDownloadBtn.setText("开始下载");
            }

            @Override
            public void onProgressUpdate(int i) {
                adBaseViewHolder.mAppDownloadBtn.setText(String.format("%s/100", i));
            }

            @Override
            public void onDownloadFinished() {
                adBaseViewHolder.mAppDownloadBtn.setText("立即安装");
            }

            @Override
            public void onDownloadFailed() {
                adBaseViewHolder.mAppDownloadBtn.setText(ksNativAd.getActionDescription());
            }

            @Override
            public void onInstalled() {
                adBaseViewHolder.mAppDownloadBtn.setText("立即打开");
            }
        });
    }


}
