/*
 * Plugs Picasso into the nine-image grid widget: each URL is loaded into its ImageView, and the
 * same default mipmap shows while loading and when loading fails.
 */
package com.dorrivik.qlyigou1.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorrivik.qlyigou1.R;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url){
        Picasso.get()
                .load(url)
                .placeholder(R.mipmap.ic_defaut)
                .error(R.mipmap.ic_defaut)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url){
        // No cached bitmap is offered, so every URL gets null here.
        return null;
    }
}
