/*
 * Entry point that app code calls to start the SDK and to bring up individual ad networks. initAd
 * does the full setup only in the app's main process. initChannelAppKey takes the channel
 * configuration saved in preferences and, for one channelType, registers a callback with
 * QJsonParser that starts that network with the app key parsed from the configuration. setLog
 * switches logging in both DeveloperLog and CatADConfig.
 */
package com.beltetra.ad;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.beltetra.ad.ad.impl.TTAdManagerHolder;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.QJsonParser;
import com.beltetra.ad.utils.QSpUtils;
import com.beltetra.ad.utils.imageloader.QImageLoad;

import org.json.JSONObject;

import java.util.List;

public class SadManager {

    /**
     * Cached channel configuration JSON from the INIT_BODY preference; it stays null until a read
     * finds a value.
     */
    private String localChannel;
    private static SadManager instance;
    private String appid;

    private SadManager() {
    }

    public static synchronized SadManager getInstance() {
        if (null == instance) {
            instance = new SadManager();
        }
        return instance;
    }

    /**
     * Call this at Application startup with the app id. On Android P and later, processes may not
     * share a WebView data directory, so each secondary process uses its own process name as the
     * suffix.
     */
    public void initAd(Application app, String appid) {
        this.appid = appid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(app);
            if (!app.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The order matters: the key is saved before PoolThreadManager.init, because the
        // SReporter.getInstance call inside init reads it from preferences. If getProcessName
        // returns null, this block is skipped.
        if (app.getPackageName().equals(getProcessName(app))) {
            QSpUtils.saveToSP(app, QSpUtils.MY_APP_KEY, this.appid);
            PoolThreadManager.getInstance().init(app, this.appid);
            QImageLoad.getInstance().init();
            initAppStatusListener(app, this.appid);
        }
    }

    private void initAppStatusListener(Application app, String app_id) {
        ForegroundCallbacks.init(app).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground(long time) {
                if (time == 0) {
                } else {
                    try {
                        JSONObject obj = new JSONObject();
                        // Integer division by 1000, so a time of 5500 becomes 5.
                        obj.put("time", time / 1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onBecameBackground() {
            }
        });
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns null for
     * a null context, a null list or no match, and initAd then skips its main-process setup.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * If SLog should follow this flag, call this before SLog is first used, because SLog copies
     * the flag only once.
     */
    public void setLog(Application app, boolean isDebug) {
        DeveloperLog.enableDebug(app,isDebug);
        CatADConfig.getInstance().setDebug(isDebug);
    }

    /**
     * If no configuration is cached yet, it is read from preferences. If one is already cached,
     * the init report is sent again through SReporter instead of rereading. Nothing further
     * happens unless a configuration is available.
     */
    public void initChannelAppKey(Context mActivity, String channelType) {
        if (TextUtils.isEmpty(localChannel)) {
            localChannel = QSpUtils.getFromSP(mActivity, QSpUtils.INIT_BODY, null);
        }else{
            SReporter.getInstance().appInitReport(mActivity,appid);
        }
        // channelType selects gdt, bd, ks or csj, and any other value does nothing; it must not be
        // null, since equals is called on it. Each branch registers its callback, then parses the
        // cached configuration for that channel.
        if (!TextUtils.isEmpty(localChannel)) {
            if (channelType.equals("gdt")) {
                QJsonParser.setGDTCallBack(new InitCallBack.Gdt() {
                    @Override
                    public void initGdt(boolean isOk, String appKey) {
                        // The network is started only when the callback reports success, and
                        // exceptions thrown by its SDK are caught and logged.
                        if (isOk) {
                            try {
                                DeveloperLog.LogE("ApiManager", " start init gdt");
                                DeveloperLog.LogE("ApiManager",appKey);
                                GDTAdSdk.init(mActivity, appKey);
                            } catch (Exception e) {
                                DeveloperLog.LogE("ApiManager", e);
                            }

                        }
                    }
                }).ParseChannels(localChannel, "gdt");
            } else if (channelType.equals("bd")) {

                QJsonParser.setBdCallBack(new InitCallBack.Bd() {
                    @Override
                    public void initBd(boolean isOk, String appKey) {
                        if (isOk) {
                            try {
                                DeveloperLog.LogE("ApiManager", " start init bd");
                                // Builds the config with the parsed app key and starts it, then
                                // turns on that library's permission switches for device ID,
                                // location, storage and the app list.
                                BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                                        .setAppsid(appKey).build(mActivity);
                                bdAdConfig.init();
                                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                                MobadsPermissionSettings.setPermissionLocation(true);
                                MobadsPermissionSettings.setPermissionStorage(true);
                                MobadsPermissionSettings.setPermissionAppList(true);
                            } catch (Exception e) {
                            }

                        }

                    }
                }).ParseChannels(localChannel, "bd");
            } else if (channelType.equals("ks")) {

                QJsonParser.setKsCallBack(new InitCallBack.Ks() {
                    @Override
                    public void initKs(boolean isOk, String appKey) {
                        if (isOk) {
                            try {
                                DeveloperLog.LogE("ApiManager", " start init ks");
                                KsAdSDK.init(mActivity, new SdkConfig.Builder()
                                        .appId(appKey)
                                        .showNotification(false)
                                        .build());
                            } catch (Exception e) {
                            }
                        }
                    }
                }).ParseChannels(localChannel, "ks");
            } else if (channelType.equals("csj")) {

                QJsonParser.setTTCallBack(new InitCallBack.TT() {
                    @Override
                    public void initTT(boolean isOk, String appKey) {
                        if (isOk) {
                            try {
                                DeveloperLog.LogE("ApiManager", " start init tt");
                                // This channel's start-up is delegated to TTAdManagerHolder with
                                // the parsed key; exceptions are swallowed.
                                TTAdManagerHolder.init(mActivity,appKey);

                            } catch (Exception e) {
                            }
                        }
                    }
                }).ParseChannels( localChannel, "csj");
            }
        }

    }


}
