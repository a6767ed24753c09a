// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): express (template) native ad loader.
// loadAd(count) posts onLoadSuccess with count NativeExpressADData2 objects (or onNoAD for an
// "error..." id).
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers each load from the main Looper with no network request, unlike the real library.
 * setAdSize is only stored, and a count of zero or less still yields one ad object.
 */
public class NativeExpressAD2 {

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;
    private int width;
    private int height;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Ad size in dp; only stored. */
    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId != null && posId.startsWith("error")) {
                    listener.onNoAD(new AdError(5004, "no ad (stand-in error for " + posId + ")"));
                    return;
                }
                List<NativeExpressADData2> list = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    list.add(new NativeExpressADData2(context));
                }
                listener.onLoadSuccess(list);
            }
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError error);
    }
}
