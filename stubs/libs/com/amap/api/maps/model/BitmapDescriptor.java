// Stand-in for the AMap (Gaode) 3D map SDK (vendor SDK with native code, not rebuilt): only the members the app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker icon: a bitmap or a drawable resource. */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
