// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): video events of one express ad; the stand-in's
// ads are not videos, so none is fired.
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
