package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Network images through Glide 4. A load for an activity that is finishing or gone is skipped.
 */
public class ImgLoad {
    /**
     * Corner radius of loadRounded, in dp.
     */
    private static final int ROUND_RADIUS_DP = 8;

    /**
     * Centre-cropped picture with the default picture while loading and on failure.
     */
    public static void load(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }

    /**
     * Round avatar with the default avatar while loading and on failure. No fade, so circle
     * image views show it at once.
     */
    public static void loadHeader(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().dontAnimate()
                        .placeholder(R.mipmap.ic_touxiangs).error(R.mipmap.ic_touxiangs))
                .into(imageView);
    }

    /**
     * Centre-cropped picture with rounded corners (banners).
     */
    public static void loadRounded(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        int radius = AppUtil.dp2px(context, ROUND_RADIUS_DP);
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }

    /**
     * The picture as it is, with no placeholder and no transformation.
     */
    public static void Glide(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
