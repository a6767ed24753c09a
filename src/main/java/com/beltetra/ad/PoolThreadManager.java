/*
 * Holds the process-wide thread pool that reporting work runs on, and performs SDK start-up once
 * an app key is supplied. init stores the application context, starts crash handling, queues the
 * init report through SReporter and only then marks the SDK initialized; an empty key is logged
 * and leaves isInit false.
 */
package com.beltetra.ad;

import android.content.Context;
import android.text.TextUtils;

import com.beltetra.ad.utils.QAdUtils;
import com.beltetra.ad.utils.QCrashUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolThreadManager {

    private static PoolThreadManager instance;
    /**
     * Zero core threads with a SynchronousQueue means each task is handed straight to an idle
     * thread or a new one, and threads idle for 60 seconds exit, so an unused pool holds no
     * threads.
     */
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());
    public static Map<String,String> adType = new HashMap<>();

    private boolean isInit = false;
    private PoolThreadManager() {

    }

    public static PoolThreadManager getInstance() {
        if (null == instance) {
            instance = new PoolThreadManager();
        }
        return instance;
    }

    public void init(Context app, String key) {
        if (TextUtils.isEmpty(key)) {
            SLog.e("appKey is null");
            return;
        }
        QAdUtils.setApplication(app.getApplicationContext());
        QCrashUtils.getInstance().init(app.getApplicationContext());
        //上报sdk 初始化
        SReporter r = SReporter.getInstance();
        r.appInitReport(app, key);
        isInit = true;
    }
    public boolean isInit() {
        return isInit;
    }
    public ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }
}
