// Stand-in for the Pangle ad SDK (see TTAdSdk): one self-rendered native ad. Fixed values: title
// "测试广告", description "这是一条测试广告", one image and an icon with empty urls, no ad-logo bitmap
// (null), landing-page interaction (3). render() posts onRenderSuccess with a "广告" TextView;
// registerViewForInteraction posts onAdShow and makes click views call onAdClicked and creative views
// call onAdCreativeClick when clicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text is fixed, images are empty, and the download listener and activity are stored but never
 * used, whereas the real SDK fills these from the served ad.
 */
public class TTNativeAd {

    private final Context context;
    private final AdSlot slot;
    private ExpressRenderListener renderListener;
    private TTAppDownloadListener downloadListener;
    private Activity downloadActivity;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getTitle() {
        return "测试广告";
    }

    public String getDescription() {
        return "这是一条测试广告";
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(0, 0, ""));
        return images;
    }

    public TTImage getIcon() {
        return new TTImage(0, 0, "");
    }

    /** 2 = browser, 3 = landing page, 4 = app download, 5 = dial. */
    public int getInteractionType() {
        return 3;
    }

    /** The stand-in has no logo bitmap. */
    public Bitmap getAdLogo() {
        return null;
    }

    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = activity;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (renderListener == null) {
                    return;
                }
                TextView view = new TextView(context);
                view.setText("广告");
                renderListener.onRenderSuccess(view, slot.getExpressViewWidth(), slot.getExpressViewHeight(), true);
            }
        });
    }

    /**
     * The container, image views and dislike view are ignored. onAdShow is posted at once rather
     * than when the ad is actually seen on screen, as the real SDK reports exposure.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClicked(v, TTNativeAd.this);
                        }
                    });
                }
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdCreativeClick(v, TTNativeAd.this);
                        }
                    });
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
