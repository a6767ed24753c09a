// Stand-in for the Kuaishou ad SDK (see KsAdSDK): one image of a native ad. The stand-in's images have
// an empty url, so isValid() is false.
package com.kwad.sdk.api;

import android.text.TextUtils;

public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
