/*
 * Sends SDK reports to the backend as tasks on the shared PoolThreadManager pool, so callers do
 * not wait on the network. The singleton reads its app key from shared preferences on first use,
 * and keeps that value for the life of the instance. SadManager.initAd saves the key before
 * PoolThreadManager.init first calls getInstance. Each method builds a CatAdParam and passes the
 * matching CatADConfig URL to ApiManager, and exceptions inside each task are swallowed.
 */
package com.beltetra.ad;

import android.content.Context;

import com.beltetra.ad.api.ApiManager;
import com.beltetra.ad.model.CatAdParam;
import com.beltetra.ad.utils.QAdUtils;
import com.beltetra.ad.utils.QSpUtils;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK自动上报数据
 * 上报数据列表,
 * 1、上报SDK初始化接口
 * 2、上报广告位下发接口
 *
 */
public class SReporter {
    private static SReporter ins;
    private static ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private String appkey;

    public SReporter(String key) {
        this.appkey = key;
    }

    /**
     * Reads QAdUtils.getApplication(), so it depends on PoolThreadManager.init having set the
     * application first, which that method does before calling here.
     */
    public static synchronized SReporter getInstance() {
        if (ins == null) {
            String key = QSpUtils.getFromSP(QAdUtils.getApplication(), QSpUtils.MY_APP_KEY, "");
            ins = new SReporter(key);
        }
        return ins;
    }


    /**
     * Requests the configuration for one ad position on a pool thread; ApiManager.getEventdata
     * delivers the outcome to callBack.
     */
    public void appGetAdConfig(final Context context,
                               final String  positionId,
                               final ApiManager.DataCallBack callBack) {
        PoolThreadManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CatAdParam params = new CatAdParam.Builder()
                            .setAdPlaceID(positionId)
                            .build();

                    ApiManager.getEventdata(context, CatADConfig.getAppAdConfigInitUrl(),
                            positionId, params,callBack);
                }catch (Exception e){

                }

            }
        });

    }

    /**
     * Reports start-up with the placement id "init" and passes no callback, so the response is not
     * handled here.
     */
    public void appInitReport(final Context context, final String appid) {
      PoolThreadManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CatAdParam params = new CatAdParam.Builder()
                            .setAppkey(appid)
                            .setAdPlaceID("init")
                            .build();
                    ApiManager.getEventdata(context, CatADConfig.getReportAppInitUrl(),
                            appid, params,null);
                }catch (Exception e){

                }

            }
        });

    }


    /**
     * Reports one ad event (code 202 request, 203 loaded, 204 shown, 205 clicked, 206 completed,
     * 207 native turn loaded, 400 no ad, 402 exception) of position method to the event-collect URL,
     * on the shared pool like the other reports. Failures are only logged.
     */
    public void eventCollect(final Context context, final String method, final int code, final String msg) {
        PoolThreadManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the appkey captured when the singleton was built, not any key saved
                    // later.
                    CatAdParam params = new CatAdParam.Builder()
                            .setAppkey(appkey)
                            .setAdPlaceID(method)
                            .build();
                    // The body repeats the appkey and place id that are also in params, adds the
                    // code, message and SDK version, and is posted as a JSON string.
                    JSONObject event = new JSONObject();
                    event.put("appkey", appkey);
                    event.put("place_id", method);
                    event.put("code", code);
                    event.put("msg", msg);
                    event.put("sdk_ver", CatADConfig.sdkVersion);
                    ApiManager.postEventdata(context, CatADConfig.getEventCollectUrl(), event.toString(), params);
                } catch (Exception e) {

                }

            }
        });
    }
}
