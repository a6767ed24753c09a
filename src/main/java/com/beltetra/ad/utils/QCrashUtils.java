package com.beltetra.ad.utils;

import android.content.Context;
import android.util.Log;

/**
 * Crash hook of the SDK: an uncaught exception is written to the log (tag "beltetra_ad_crash")
 * and its stack trace is kept in preferences (file MY_FORM_NAME, key "LAST_CRASH"); then the
 * handler that was installed before (normally the system one) gets the exception, so the app
 * still ends as usual.
 */
public class QCrashUtils implements Thread.UncaughtExceptionHandler {

    private static final String LAST_CRASH = "LAST_CRASH";

    private static QCrashUtils instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    private QCrashUtils() {
    }

    public static synchronized QCrashUtils getInstance() {
        if (instance == null) {
            instance = new QCrashUtils();
        }
        return instance;
    }

    /**
     * Installs the hook once per process; later calls only update the context.
     */
    public synchronized void init(Context ctx) {
        this.context = ctx == null ? null : ctx.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            String trace = Log.getStackTraceString(e);
            Log.e("beltetra_ad_crash", "uncaught exception in thread " + t.getName() + "\n" + trace);
            if (context != null) {
                context.getSharedPreferences(QSpUtils.MY_FORM_NAME, Context.MODE_PRIVATE)
                        .edit().putString(LAST_CRASH, trace).commit();
            }
        } catch (Throwable ignored) {
            // never let the hook itself fail
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
