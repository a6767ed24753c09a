// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): rewarded video. loadAD() posts onADLoad then
// onVideoCached (or onError for an "error..." id); showAD() posts onADShow, onADExpose,
// onVideoComplete, onReward({"transId": "stand-in"}) and onADClose.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays no video: showAD() fires show, exposure, completion, reward and close together in one
 * posted task, while the real library waits for playback to finish before rewarding. The context
 * is ignored and onADClick never fires.
 */
public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId != null && posId.startsWith("error")) {
                    listener.onError(new AdError(5004, "no ad (stand-in error for " + posId + ")"));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", "stand-in");
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }
}
