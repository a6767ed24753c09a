package com.galtevia.divinelandbj.SZWaimai_yh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LogUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds the device's position once (AMap location) and stops itself. On success it fills
 * AppConfig.User_LA / User_LO / User_City, stores them as SpUtil "lat" / "lon" / "city" and posts
 * the String {@link #EVENT_LOCATED} on the default EventBus, on the main thread; the screens that
 * started it reload on any String event. A failed fix posts nothing (a screen reloading on it
 * would start this service again), it only stops the service.
 */
public class BaiDuLocationService extends Service {
    /**
     * The String posted after a successful fix.
     */
    public static final String EVENT_LOCATED = "location";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A start while a fix is being looked for joins that search.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            option.setHttpTimeOut(8000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation location) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLocated(location);
                        }
                    });
                }
            });
            locationClient.startLocation();
        }
        return START_NOT_STICKY;
    }

    private void onLocated(AMapLocation location) {
        if (locationClient == null) {
            return;
        }
        if (location != null && location.getErrorCode() == 0) {
            AppConfig.User_LA = String.valueOf(location.getLatitude());
            AppConfig.User_LO = String.valueOf(location.getLongitude());
            if (location.getCity() != null && location.getCity().length() > 0) {
                AppConfig.User_City = location.getCity();
            }
            SpUtil.put("lat", AppConfig.User_LA);
            SpUtil.put("lon", AppConfig.User_LO);
            if (AppConfig.User_City != null) {
                SpUtil.put("city", AppConfig.User_City);
            }
            EventBus.getDefault().post(EVENT_LOCATED);
        } else {
            LogUtil.d("location failed: " + (location == null ? "no result"
                    : location.getErrorCode() + " " + location.getErrorInfo()));
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
