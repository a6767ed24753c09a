/*
 * Keeps one RetrofitUtil that builds and caches, per base address, a TakeOutFoodApi on a shared
 * OkHttpClient with Gson conversion and RxJava2 call adapters. getInstance reloads BASE_URL and
 * JIGUANG_URL on each call, so getFoodsApi() with no argument uses whatever the latest getInstance
 * set. Static helpers turn image files into multipart parts for uploads.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.net;

import android.os.Handler;
import android.os.Looper;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.TakeOutFoodApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the server API. The server address is the setting "server.url" (a system property) or,
 * without it, the string resource server_url.
 */
public class RetrofitUtil {
    /**
     * Null until the first getInstance; overwritten on each later call.
     */
    public static String BASE_URL;
    /** Host of the one-tap login verification call. */
    public static String JIGUANG_URL;

    private static RetrofitUtil instance;
    /**
     * One API per distinct base address; read and filled only inside the synchronized
     * getFoodsApi(String).
     */
    private final Map<String, TakeOutFoodApi> apis = new HashMap<>();
    /**
     * Shared by every cached API: 15 seconds to connect, 30 seconds between reads.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Given to Retrofit as its callback executor, so Call callbacks are posted to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        // A set system property wins; without it the server_url string resource is used.
        BASE_URL = System.getProperty("server.url", App.getInstance().getString(R.string.server_url));
        JIGUANG_URL = BASE_URL;
        return instance;
    }

    public TakeOutFoodApi getFoodsApi() {
        return getFoodsApi(BASE_URL);
    }

    public synchronized TakeOutFoodApi getFoodsApi(String baseUrl) {
        TakeOutFoodApi api = apis.get(baseUrl);
        if (api == null) {
            // Retrofit throws if baseUrl is not a valid address or its path lacks a trailing '/',
            // so such a setting fails here on first use.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TakeOutFoodApi.class);
            apis.put(baseUrl, api);
        }
        return api;
    }

    /**
     * The picture at filePath (or the given file) as a multipart part named partName.
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        return prepareFilePart(partName, new File(filePath));
    }

    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
