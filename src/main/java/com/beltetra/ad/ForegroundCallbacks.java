package com.beltetra.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground (at least one Activity started) and tells the
 * listeners when that changes. One instance per process, registered on the Application.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * time: how long the app was in the background before coming back, in milliseconds; 0 the
     * first time it comes to the foreground.
     */
    public interface Listener {
        void onBecameForeground(long time);

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities = 0;
    private boolean foreground = false;
    /** Elapsed-realtime when the app went to the background, 0 before the first time. */
    private long backgroundSince = 0;

    private ForegroundCallbacks() {
    }

    /**
     * Creates the instance and registers it on app the first time; later calls return it.
     */
    public static synchronized ForegroundCallbacks init(Application app) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            long time = backgroundSince == 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground(time);
                } catch (Exception e) {
                    SLog.e(e);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // A configuration change restarts the Activity right away; that is not a background.
        if (startedActivities == 0 && foreground && !activity.isChangingConfigurations()) {
            foreground = false;
            backgroundSince = SystemClock.elapsedRealtime();
            for (Listener l : listeners) {
                try {
                    l.onBecameBackground();
                } catch (Exception e) {
                    SLog.e(e);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
