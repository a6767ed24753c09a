package com.beltetra.ad.utils.request.network;

import android.content.Context;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request over HttpURLConnection, configured by chained setters (start with
 * AdRequest.get() or AdRequest.post()) and sent by {@link #performRequest(Context)}.
 * <p>
 * Threading: called on the main thread, the request runs on a background thread; called on any
 * other thread, it runs right there. Either way the callback runs on the thread that did the
 * request, never on the main thread.
 */
public class Request {

    /**
     * Result of a request. Success means an HTTP response arrived, whatever its status code; the
     * receiver should close the response. Failure means no response (bad URL, no connection,
     * timeout ...).
     */
    public interface OnRequestCallback {
        void onRequestSuccess(Response response);

        void onRequestFailed(String errorMsg);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String method;
    private String url;
    private StringRequestBody body;
    private Headers headers;
    private OnRequestCallback callback;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private boolean followRedirects = true;

    Request(String method) {
        this.method = method;
    }

    public Request url(String url) {
        this.url = url;
        return this;
    }

    /** The body of a POST; ignored for GET. */
    public Request body(StringRequestBody body) {
        this.body = body;
        return this;
    }

    public Request headers(Headers headers) {
        this.headers = headers;
        return this;
    }

    public Request callback(OnRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public Request connectTimeout(int millis) {
        this.connectTimeout = millis;
        return this;
    }

    /** Read timeout in milliseconds. */
    public Request readTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    public Request instanceFollowRedirects(boolean follow) {
        this.followRedirects = follow;
        return this;
    }

    /**
     * Sends the request (see the class comment for the thread). context is the caller's; the
     * request itself does not need it.
     */
    public void performRequest(Context context) {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            });
        } else {
            execute();
        }
    }

    private void execute() {
        HttpURLConnection conn = null;
        Response response;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            if (headers != null) {
                for (String name : headers.names()) {
                    conn.setRequestProperty(name, headers.get(name));
                }
            }
            if ("POST".equals(method) && body != null) {
                byte[] data = body.bytes();
                conn.setRequestProperty("Content-Type", body.contentType());
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                    out.flush();
                } finally {
                    out.close();
                }
            }
            response = new Response(conn, conn.getResponseCode());
        } catch (Exception e) {
            if (conn != null) {
                conn.disconnect();
            }
            if (callback != null) {
                callback.onRequestFailed(method + " " + url + " failed: " + e);
            }
            return;
        }
        try {
            if (callback != null) {
                callback.onRequestSuccess(response);
            }
        } finally {
            response.close();
        }
    }
}
