package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Hands navigation over to a map app installed on the device.
 */
public class NaviUtil {

    /**
     * Opens a map app at the destination through a geo: link ("geo:lat,lon?q=lat,lon"), which the
     * map apps answer with their route planning from the current position. The start point is not
     * part of the geo: scheme and is not sent. Empty destination coordinates or no map app give a
     * toast.
     */
    public static void startNavi(Activity activity, String fromLat, String fromLon, String toLat, String toLon) {
        if (TextUtils.isEmpty(toLat) || TextUtils.isEmpty(toLon)) {
            Toast.makeText(activity, R.string.widget_navi_no_position, Toast.LENGTH_SHORT).show();
            return;
        }
        String position = toLat.trim() + "," + toLon.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.widget_navi_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
