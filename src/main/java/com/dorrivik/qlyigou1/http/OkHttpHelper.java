package com.dorrivik.qlyigou1.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The mall's HTTP client (one OkHttp client for the process). Requests run in the background;
 * every callback method is called on the main thread. The reply JSON is parsed with Gson into the
 * callback's type argument (see {@link BaseCallback}).
 * <p>
 * Success is HTTP 2xx with a JSON reply whose "result" is "0" (or which has no "result"); any
 * other "result" is a refusal by the server and goes to onError with its "resultNote" as the
 * exception message. When the context given is an Activity that has been destroyed by the time the
 * reply arrives, onSuccess/onError are not called (the page is gone).
 */
public class OkHttpHelper {
    private static OkHttpHelper instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * The server's command protocol: the whole params map (with its "cmd") is sent as JSON in the
     * one form field "json". Values may be strings, numbers, lists or beans.
     */
    public <T> void post_json(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        FormBody body = new FormBody.Builder()
                .add("json", gson.toJson(params))
                .build();
        request(context, new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * A plain form post: each entry becomes one form field (its value as text); null values are
     * left out.
     */
    public <T> void post(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        request(context, new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * A multipart upload: every file of a list is one part named by its key (e.g. "image"). With
     * no file at all an empty form is posted.
     */
    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean any = false;
        if (files != null) {
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                for (File file : e.getValue()) {
                    if (file == null) {
                        continue;
                    }
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
                    any = true;
                }
            }
        }
        RequestBody body = any ? multipart.build() : new FormBody.Builder().build();
        request(context, new Request.Builder().url(url).post(body).build(), callback);
    }

    private <T> void request(final Context context, final Request request, final BaseCallback<T> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBeforeRequest(request);
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                        if (isAlive(context)) {
                            callback.onError(null, -1, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text = null;
                IOException readError = null;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    readError = e;
                } finally {
                    response.close();
                }
                final Outcome<T> outcome = readError != null
                        ? Outcome.<T>error(readError)
                        : parse(response, text, callback);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        if (!isAlive(context)) {
                            return;
                        }
                        if (outcome.error == null) {
                            callback.onSuccess(response, outcome.value);
                        } else {
                            callback.onError(response, response.code(), outcome.error);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> Outcome<T> parse(Response response, String text, BaseCallback<T> callback) {
        if (!response.isSuccessful()) {
            return Outcome.error(new IOException("HTTP " + response.code() + " " + response.message()));
        }
        try {
            if (callback.mType == String.class) {
                return Outcome.ok((T) text);
            }
            JsonElement tree = JsonParser.parseString(text);
            if (tree.isJsonObject()) {
                JsonObject object = tree.getAsJsonObject();
                JsonElement result = object.get("result");
                if (result != null && !result.isJsonNull() && !"0".equals(result.getAsString())) {
                    JsonElement note = object.get("resultNote");
                    String message = note != null && !note.isJsonNull() ? note.getAsString() : "result " + result.getAsString();
                    return Outcome.error(new ServerException(result.getAsString(), message));
                }
            }
            T value = gson.fromJson(tree, callback.mType);
            if (value == null) {
                return Outcome.error(new IOException("empty reply"));
            }
            return Outcome.ok(value);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return Outcome.error(e);
        }
    }

    private static boolean isAlive(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** A refusal by the server: a reply whose "result" is not "0"; the message is its "resultNote". */
    public static class ServerException extends Exception {
        public final String result;

        public ServerException(String result, String resultNote) {
            super(resultNote);
            this.result = result;
        }
    }

    private static final class Outcome<T> {
        final T value;
        final Exception error;

        private Outcome(T value, Exception error) {
            this.value = value;
            this.error = error;
        }

        static <T> Outcome<T> ok(T value) {
            return new Outcome<>(value, null);
        }

        static <T> Outcome<T> error(Exception error) {
            return new Outcome<>(null, error);
        }
    }
}
