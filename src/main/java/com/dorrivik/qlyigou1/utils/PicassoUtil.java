package com.dorrivik.qlyigou1.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorrivik.qlyigou1.R;
import com.squareup.picasso.Picasso;

/**
 * Network images through Picasso, with the module's default picture while loading, on failure and
 * for an empty address.
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_defaut);
            return;
        }
        Picasso.get()
                .load(url)
                .placeholder(R.mipmap.ic_defaut)
                .error(R.mipmap.ic_defaut)
                .into(imageView);
    }
}
