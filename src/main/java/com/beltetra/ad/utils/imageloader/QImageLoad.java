package com.beltetra.ad.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.QAdUtils;
import com.bumptech.glide.Glide;

/**
 * Loads ad images (URLs from the ad networks) into ImageViews through Glide.
 */
public class QImageLoad {

    private static QImageLoad instance;
    private Context appContext;

    private QImageLoad() {
    }

    public static synchronized QImageLoad getInstance() {
        if (instance == null) {
            instance = new QImageLoad();
        }
        return instance;
    }

    /**
     * Remembers the SDK's application context (set by PoolThreadManager.init), used when an
     * ImageView belongs to an Activity that is already finishing.
     */
    public void init() {
        Context app = QAdUtils.getApplication();
        if (app != null) {
            appContext = app.getApplicationContext();
        }
    }

    /**
     * Shows the image at url in imageView; an empty url clears the view.
     */
    public void displayImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        try {
            Context ctx = imageView.getContext();
            if (ctx instanceof Activity && ((Activity) ctx).isFinishing() && appContext != null) {
                ctx = appContext;
            }
            if (TextUtils.isEmpty(url)) {
                Glide.with(ctx).clear(imageView);
                imageView.setImageDrawable(null);
                return;
            }
            Glide.with(ctx).load(url).into(imageView);
        } catch (Exception e) {
            DeveloperLog.LogE("QImageLoad", e);
        }
    }
}
