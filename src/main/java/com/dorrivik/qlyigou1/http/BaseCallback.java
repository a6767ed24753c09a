package com.dorrivik.qlyigou1.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The answer to one {@link OkHttpHelper} request, always called on the main thread. Subclass it
 * with the reply type as type argument ({@code new BaseCallback<ResultBean>() {...}}): the helper
 * reads that argument to parse the reply JSON with Gson.
 * <p>
 * Order: {@link #onBeforeRequest} before sending; then either {@link #onFailure} (no reply: network
 * error) or {@link #onResponse} (a reply arrived); then exactly one of {@link #onSuccess} (HTTP 2xx,
 * the JSON parsed, and its "result" is "0" or absent) or {@link #onError} (anything else).
 */
public abstract class BaseCallback<T> {

    /** The reply type: the type argument given by the subclass. */
    public final Type mType;

    public BaseCallback() {
        mType = replyType(getClass());
    }

    /**
     * The first type argument found walking up from the concrete class, e.g. ResultBean for an
     * anonymous {@code SpotsCallBack<ResultBean>}; Object when none is given (raw use).
     */
    static Type replyType(Class<?> cls) {
        Class<?> c = cls;
        while (c != null && c != BaseCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    public abstract void onBeforeRequest(Request request);

    /** No reply arrived (connection or I/O error). */
    public abstract void onFailure(Request request, Exception e);

    /** A reply arrived (any HTTP status); success or error follows. */
    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    /**
     * The request gave no usable reply. code is the HTTP status, or -1 when no reply arrived; e
     * says why (for a server refusal, its message is the server's "resultNote").
     * response is null when no reply arrived.
     */
    public abstract void onError(Response response, int code, Exception e);
}
