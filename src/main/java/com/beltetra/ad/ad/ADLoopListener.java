/*
 * Callback contract through which a channel implementation reports back to the ad object that
 * started it: a failed turn or a turn load for a channel position id.
 */
package com.beltetra.ad.ad;

public interface ADLoopListener {

    void onAdTurnsLoadFailed(int code, String msg);

    void onAdTurnsLoad(String channel_position_id);
}
