/*
 * Passes each message this Handler receives to a Handler.Callback held only through a weak
 * reference, so messages are dropped once that callback has been garbage collected.
 */
package com.beltetra.ad.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有Callback，防止Handler引起的内存泄露
 */
public class AdHandler extends Handler {
    private WeakReference<Handler.Callback> callbackRef;


    public AdHandler(Handler.Callback callback) {
        callbackRef = new WeakReference(callback);
    }

    public AdHandler(Handler.Callback callback, Looper looper) {
        super(looper);
        callbackRef = new WeakReference(callback);
    }

    @Override
    public void handleMessage(Message message) {
        // The caller must keep its own strong reference to the callback, or messages can be
        // silently dropped.
        Handler.Callback callback = this.callbackRef != null ? this.callbackRef.get() : null;
        if (callback != null)
            callback.handleMessage(message);
    }

}
