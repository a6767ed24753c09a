/*
 * Assembles the JSON pieces of ad request bodies: app details, device details and an ad place
 * entry, each built by a static helper. build combines them with the SDK version and appkey into
 * one string for a single place. ApiManager reuses buildAppData and buildDeviceData for its entry
 * request.
 */
package com.beltetra.ad.api;

import android.content.Context;
import android.os.Build;

import com.beltetra.ad.SLog;
import com.beltetra.ad.model.CatAdParam;
import com.beltetra.ad.utils.QAdUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParam {

    public String build(Context context, CatAdParam catAdParam) {
        String placeId = catAdParam.getAdPlaceID();
        /* 广告请求参数 */
        HashMap<String, Object> caramap = new HashMap<>();
        caramap.put("ver", QAdUtils.getSdkVersion());
        /* app信息 */
        JSONObject app = buildAppData(context.getApplicationContext());
        caramap.put("app", app);
        /*设备等信息*/
        JSONObject device = buildDeviceData(context);
        caramap.put("device", device);
        /*广告信息*/
        JSONArray ads = buildAdsData(placeId);
        caramap.put("ads", ads);
        caramap.put("appkey", catAdParam.getAppkey());
        JSONObject params = new JSONObject(caramap);
        return params.toString();
    }

    /**
     * Returns a one-element array [{"place_id": placeId}]; a put failure leaves that element empty
     * rather than throwing.
     */
    public static JSONArray buildAdsData(String placeId) {
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("place_id", placeId);
        } catch (JSONException e) {
            // do nothing
        }
        array.put(obj);
        return array;
    }

    /**
     * Any exception stops filling at that point and is logged, and the partly filled object is
     * still returned. os and orientation are always sent as the constant 1.
     */
    public static JSONObject buildDeviceData(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("os", 1);
            data.put("package_name", QAdUtils.getAppName(context));
            data.put("os_version", Build.VERSION.RELEASE);
            data.put("model", Build.MODEL);
            data.put("make", Build.MANUFACTURER);
            data.put("brand", Build.BRAND);
            String using_imei = QAdUtils.getAndroidID(context);
            data.put("android_id", using_imei);
            data.put("ua", QAdUtils.getUserAgent(context));
            String qimei = QAdUtils.getImei(context);
            data.put("imei", qimei);
            data.put("orientation", 1);
            String network = QAdUtils.getNetWork(context);
            data.put("network", network);
            // screen is width x height in pixels, for example 1080x2340, and dpi is sent as a
            // string rather than a number.
            String screen = context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels;
            data.put("screen", screen);
            String dpi = "" + context.getResources().getDisplayMetrics().densityDpi;
            data.put("dpi", dpi);
        } catch (Exception e) {
            SLog.e(e);
        }

        return data;
    }

    /**
     * Built from a HashMap, so the resulting object has keys name, pkg, ver, os and package_name,
     * with os fixed at 1.
     */
    public static JSONObject buildAppData(Context context) {
        HashMap<String, Object> app = new HashMap<>();
        app.put("name", QAdUtils.getAppName(context));
        app.put("pkg", QAdUtils.getAppPkg(context));
        app.put("ver", QAdUtils.getAppVersion(context));
        app.put("os", 1);
        app.put("package_name", QAdUtils.getAppName(context));
        return new JSONObject(app);
    }

    /**
     * Returns only os, fixed at 1, and package_name, taken from getAppPkg.
     */
    public static HashMap<String, Object> buildInitDeviceInfo(Context context, String cpKey) {
        HashMap<String, Object> device = new HashMap<>();
        device.put("os", 1);
        device.put("package_name", QAdUtils.getAppPkg(context));
        return device;
    }
}
