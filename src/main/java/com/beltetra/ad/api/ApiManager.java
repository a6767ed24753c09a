/*
 * Fetches ad placement configuration and reports events over HTTP, handing results back through
 * listener callbacks. requestPlaceAdList builds a JSON body from RequestParam's app and device
 * data, posts it as text to the configured place-ad URL, and passes the raw response text to
 * ApiRequestListenner.success. parsePlaceAdList and parseRuler then turn that text into channel
 * entries or a rules string. The per-format request methods go through checkAnnotaion, which reads
 * each method's CherryAnnotation by reflection and, while _mock is true, answers from a named
 * local JSON file. getEventdata and postEventdata send reports whose failures are only logged.
 */
package com.beltetra.ad.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.beltetra.ad.CatADConfig;
import com.beltetra.ad.model.CatAdParam;
import com.beltetra.ad.model.PlaceAdData;
import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.IOUtil;
import com.beltetra.ad.utils.JsonFileReader;
import com.beltetra.ad.utils.QSpUtils;
import com.beltetra.ad.utils.mock.CherryAnnotation;
import com.beltetra.ad.utils.request.HeaderUtils;
import com.beltetra.ad.utils.request.network.AdRequest;
import com.beltetra.ad.utils.request.network.Headers;
import com.beltetra.ad.utils.request.network.Request;
import com.beltetra.ad.utils.request.network.Response;
import com.beltetra.ad.utils.request.network.StringRequestBody;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiManager {

    /**
     * Compile-time constant fed into every CherryAnnotation below; while true, the per-format
     * config requests are answered from local JSON files.
     */
    public static final boolean _mock = true;


    /**
     * 请求广告，直接转发到 requestPlaceAdList
     *
     * @param context
     * @param adType       未使用
     * @param adParam      广告参数
     * @param apiListenner 请求结果回调
     */
    public static void requestPlaceidAd(Context context, int adType, CatAdParam adParam, ApiRequestListenner apiListenner) {
        requestPlaceAdList(context, adParam, apiListenner);
    }


    /**
     * 向入口服务请求广告
     *
     * @param context
     * @param adParam
     * @param listenner
     */
    public static void requestPlaceAdList(final Context context, final CatAdParam adParam, final ApiRequestListenner listenner) {
        // Exceptions thrown while building the body or starting the request are reported to the
        // listener as code -1 with the exception message.
        try {
            String reqParams = buildPlaceAdRequestParam(context, adParam.getAppkey(), adParam.getAdPlaceID());
            Headers headers = HeaderUtils.getTextHeaders(adParam);
            String mediaType = "text/plain";
            StringRequestBody body = new StringRequestBody(reqParams, mediaType);
            final String requestUrl = CatADConfig.getPlaceAdDataUrl();
            // Runs with a 30 s connect timeout and a 60 s read timeout, and follows redirects. The
            // body is passed on unparsed, so callers decide whether to run parsePlaceAdList or
            // parseRuler on it.
            AdRequest.post().url(requestUrl).body(body).callback(new Request.OnRequestCallback() {
                @Override
                public void onRequestSuccess(Response response) {
                    try {
                        // Only status 200 counts as success; any other status goes to fails with
                        // that status code.
                        if (response != null && response.code() == 200) {
                            String body = response.body().string();
                            DeveloperLog.LogE("***requestPlaceAdList:   ", CatADConfig.getPlaceAdDataUrl() + "<<<<<< " + " " + body);
                            if (listenner != null) {
                                listenner.success(body, adParam);
                            }
                        } else if (listenner != null) {
                            listenner.fails(response.code(), "api request response code not 200");
                        }
                    } catch (Exception e) {
                        if (listenner != null) {
                            listenner.fails(-1, e.getMessage());
                        }
                    } finally {
                        // The response is closed on every path through this callback, after the
                        // body has been read.
                        IOUtil.closeQuietly(response);
                    }
                }

                @Override
                public void onRequestFailed(String errorContent) {
                    listenner.fails(-1, errorContent);
                }
            }).headers(headers).connectTimeout(30000).readTimeout(60000).instanceFollowRedirects(true)
                    .performRequest(context);
        } catch (Exception e) {
            if (listenner != null) {
                listenner.fails(-1, e.getMessage());
            }
        }
    }



    /**
     * 开屏广告： 开屏广告配置请求 @CherryAnnotation
     */
    @CherryAnnotation(mock = _mock, mockurl = "screen_config.json")
    public static void requestPlaceAdListForScreen(Context context, CatAdParam adParam, ApiRequestListenner apiListenner) {
        // Mock behaviour for this format comes from the annotation above; with mock off, this call
        // makes no request and calls no callback.
        checkAnnotaion(ApiManager.class, context, "requestPlaceAdListForScreen", apiListenner, adParam);
    }

    /**
     * 视频广告： 视频广告配置请求  @CherryAnnotation
     */
    @CherryAnnotation(mock = _mock, mockurl = "video_config.json")
    public static void requestPlaceAdListForVideo(Context context, CatAdParam adParam, ApiRequestListenner apiListenner) {
        checkAnnotaion(ApiManager.class, context, "requestPlaceAdListForVideo", apiListenner, adParam);
    }

    /**
     * 原生广告： 原生广告广告配置请求  @CherryAnnotation
     */
    @CherryAnnotation(mock = _mock, mockurl = "native_config.json")
    public static void requestPlaceAdListForNative(Context context, CatAdParam adParam, ApiRequestListenner apiListenner) {
        checkAnnotaion(ApiManager.class, context, "requestPlaceAdListForNative", apiListenner, adParam);
    }

    /**
     * 自渲染广告 自渲染广告配置请求  @CherryAnnotation
     */
    @CherryAnnotation(mock = _mock, mockurl = "expressnative_config.json")
    public static void requestPlaceAdListForExpressNative(Context context, CatAdParam adParam, ApiRequestListenner apiListenner) {
        checkAnnotaion(ApiManager.class, context, "requestPlaceAdListForExpressNative", apiListenner, adParam);
    }

    /**
     * banner横幅广告： banner横幅广告广告配置请求 @CherryAnnotation
     */
    @CherryAnnotation(mock = _mock, mockurl = "banner_config.json")
    public static void requestPlaceAdListForBanner(Context context, CatAdParam adParam, ApiRequestListenner apiListenner) {
        checkAnnotaion(ApiManager.class, context, "requestPlaceAdListForBanner", apiListenner, adParam);
    }


    /**
     * 解析广告配置json
     */
    public static ArrayList<PlaceAdData> parsePlaceAdList(String json, CatAdParam adParam) {
        // Empty input and the literal string [] both give null, as do a nonzero code and any JSON
        // error. Only a well-formed code 0 response gives a list, which may be empty.
        if (!TextUtils.isEmpty(json) && !"[]".equals(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int code = object.getInt("code");
                if (code != 0) {
                    return null;
                }

                JSONObject data = object.getJSONObject("data");
                JSONArray channels = data.getJSONArray("channels");
                ArrayList<PlaceAdData> adList = new ArrayList<>();
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject jChannel = channels.getJSONObject(i);
                    // Missing fields fall back to the request's own values: with
                    // {"code":0,"data":{"channels":[{"channel":"a"}]}}, the single entry gets
                    // channelAppId = appkey, placeId and channelPositionId = adPlaceID, timeout
                    // 3000, sort 1 and template 1.
                    String channelID = jChannel.optString("channel");
                    String placeId = jChannel.optString("place_id");
                    if (TextUtils.isEmpty(placeId)) {
                        placeId = adParam.getAdPlaceID();
                    }
                    String channelAppId = jChannel.optString("channel_app_id");
                    if (TextUtils.isEmpty(channelAppId)) {
                        channelAppId = adParam.getAppkey();
                    }
                    String channelPositionId = jChannel.optString("channel_position_id");
                    if (TextUtils.isEmpty(channelPositionId)) {
                        channelPositionId = adParam.getAdPlaceID();
                    }
                    String channelType = jChannel.optString("channel_type");
                    int channelTimeout = jChannel.optInt("timeout", 3000);
                    int channelSort = jChannel.optInt("sort", 1);
                    int tplId = jChannel.optInt("express_tpl_id", 1);
                    // Entries with no channel id are dropped; channelAppId can only be empty here
                    // if the appkey fallback is empty too.
                    if (!TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(channelAppId)) {
                        adList.add(new PlaceAdData(channelID, channelAppId, channelPositionId, channelType,
                                placeId, channelTimeout, channelSort, tplId));
                    }
                }
                return adList;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 解析广告规则json
     */
    public static String parseRuler(String json) {
        // Returns the data.rules object re-serialised as a string; a missing code, a nonzero code,
        // a missing data or rules key, or malformed JSON all give null. For example,
        // {"code":0,"data":{"rules":{}}} yields "{}".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            int code = -1;
            if (object.has("code")) {
                code = object.getInt("code");
                if (code != 0) {
                    return null;
                }

                if (object.has("data")) {
                    JSONObject dataObj = object.getJSONObject("data");
                    if (dataObj.has("rules")) {
                        return dataObj.getJSONObject("rules").toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Callback contract for config requests: success receives the raw response text together with
     * the parameter object that produced it, and fails receives an HTTP status code or -1 for
     * local errors.
     */
    public interface ApiRequestListenner {
        void success(String result, CatAdParam mAdParam);

        void fails(int code, String errorMsg);
    }


    /**
     * Sends a GET to url with json appended as-is, so json must already be in the form the
     * endpoint expects after the URL. Only a 200 response reaches callBack.conver; other statuses,
     * failures and exceptions are logged or ignored, so callBack may never be called.
     */
    public static void getEventdata(final Context context, final String url, String json, final CatAdParam adParam, final DataCallBack callBack) {
        try {

            Headers headers = HeaderUtils.getTextHeaders(adParam);
            AdRequest.get().url(url + json).headers(headers).connectTimeout(30000).readTimeout(60000).instanceFollowRedirects(true).callback(new Request.OnRequestCallback() {
                @Override
                public void onRequestSuccess(Response response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                // When url contains the app-init report address, the response text
                                // is stored under QSpUtils.INIT_BODY. That check is made first, so
                                // a URL matching both addresses only takes this branch.
                                if (url.contains(CatADConfig.getReportAppInitUrl())) {
                                    DeveloperLog.LogE("***初始化完成", "result= " + result);
                                    QSpUtils.saveToSP(context, QSpUtils.INIT_BODY, result);
                                } else if (url.contains(CatADConfig.getAppAdConfigInitUrl())) {
                                    DeveloperLog.LogE("***真实广告下发", "result= " + result);
                                }

                                if (callBack != null) {
                                    callBack.conver(result);
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        IOUtil.closeQuietly(response);
                    }
                }

                @Override
                public void onRequestFailed(String errorMsg) {
                    Log.e("IOUtil", errorMsg);
                }


            }).performRequest(context);
        } catch (Exception e) {
        }
    }


    /**
     * Posts json with content type application/json; the response body is only logged and nothing
     * is returned to the caller, so delivery cannot be confirmed from here.
     */
    public static void postEventdata(final Context context, final String url, String json, final CatAdParam adParam) {
        try {

            Headers headers = HeaderUtils.getTextHeaders(adParam);
            String mediaType = "application/json";
            AdRequest.post().url(url).headers(headers).body(new StringRequestBody(json, mediaType)).connectTimeout(30000).readTimeout(60000).instanceFollowRedirects(true).callback(new Request.OnRequestCallback() {
                @Override
                public void onRequestSuccess(Response response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                String body = response.body().string();
                                DeveloperLog.LogE("***postEventdata:   ", CatADConfig.getReportAppInitUrl() + "<<<<<< " + " " + body);
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        IOUtil.closeQuietly(response);
                    }
                }

                @Override
                public void onRequestFailed(String errorMsg) {
                    Log.e("IOUtil", errorMsg);
                }


            }).performRequest(context);
        } catch (Exception e) {
        }
    }


    public interface DataCallBack {
        void conver(String json);
    }


    /*
    入口请求
     */
    private static String buildPlaceAdRequestParam(Context context, String appKey, String adPlaceId) {
        // Produces
        // {"ver":"1.0","app":{...},"device":{...},"appkey":...,"place_id":...,"is_debug":"0" or
        // "1"}; is_debug is sent as a string and follows CatADConfig's debug flag.
        HashMap<String, Object> caramap = new HashMap<>();
        caramap.put("ver", "1.0");
        /* app信息 */
        JSONObject app = RequestParam.buildAppData(context.getApplicationContext());
        caramap.put("app", app);
        /*设备等信息*/
        JSONObject device = RequestParam.buildDeviceData(context);
        caramap.put("device", device);
        caramap.put("appkey", appKey);
        caramap.put("place_id", adPlaceId);
        String param = CatADConfig.getInstance().isDebug() ? "1" : "0";
        caramap.put("is_debug", param);
        JSONObject params = new JSONObject(caramap);
        return params.toString();
    }


    /**
     * Looks up the public method named methodName with the (Context, CatAdParam,
     * ApiRequestListenner) signature, so a renamed method or changed parameter list throws
     * NoSuchMethodException, which is only printed. When the annotation has mock set and a
     * listener is given, the file named by mockurl is read and its content passed to success.
     * Otherwise the method returns without calling the listener.
     */
    private static void checkAnnotaion(Class clazz, Context context, String methodName, ApiRequestListenner apiListenner, CatAdParam adParam) {
        try {
            Method requestPlaceAdListForBanner = clazz.getMethod(methodName, Context.class, CatAdParam.class, ApiRequestListenner.class);
            if (requestPlaceAdListForBanner.isAnnotationPresent(CherryAnnotation.class)
            ) {
                System.out.println("配置了CherryAnnotation注解！");
                CherryAnnotation annotationPresent = requestPlaceAdListForBanner.getAnnotation(CherryAnnotation.class);

                if (annotationPresent.mock()) {
                    System.out.println("name: " + annotationPresent.mockurl());

                    // The file content is passed to success as returned, with no status check, so
                    // it needs the same shape as a live response for parsePlaceAdList to accept
                    // it.
                    String os = JsonFileReader.getJson(context, annotationPresent.mockurl());

                    if (apiListenner != null) {
                        apiListenner.success(os, adParam);
                        System.out.println("over: : " + os);
                        return;
                    }
                }
            } else {
                System.out.println("没有配置CherryAnnotation注解！");
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


}
