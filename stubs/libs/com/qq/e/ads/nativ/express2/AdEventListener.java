// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): events of one express ad.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
