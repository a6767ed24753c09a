package com.dorrivik.qlyigou1.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcasts app-wide happenings (login, payment, cart and order changes ...) to the pages that
 * registered for them. Listeners are always called on the main thread: a send from the main thread
 * calls them at once, a send from any other thread is posted to the main thread.
 */
public class EventCenter {

    public enum EventType {
        /** A user logged in (sent by the app's login screens when started by the mall). */
        EVT_LOGIN,
        EVT_LOGOUT,
        EVT_PAYSUCCESS,
        EVT_REFRESHORDER,
        EVT_REFRESHCAR,
        EVT_GETTICKET,
        /** The app's address list changed (sent by its address list when started by the mall). */
        EVT_DELETEADDRESS,
        EVT_ENTERPAY,
        EVT_RECHARGE,
        EVT_CASH,
        EVT_SEARCH
    }

    /**
     * One happening; listeners switch on {@link #type}.
     */
    public static class HcbEvent {
        public final EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds the listener for this type; registering the same listener twice for a type has no
     * further effect.
     */
    public synchronized void registEvent(EventListener listener, EventType type) {
        if (listener == null || type == null) {
            return;
        }
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Sends an event of this type to every listener registered for it at the time of delivery.
     */
    public void sendType(EventType type) {
        final HcbEvent event = new HcbEvent(type);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(HcbEvent event) {
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(event.type);
            if (list == null || list.isEmpty()) {
                return;
            }
            // A listener may (un)register while handling the event, e.g. a page that closes.
            copy = new ArrayList<>(list);
        }
        for (EventListener listener : copy) {
            synchronized (this) {
                List<EventListener> list = listeners.get(event.type);
                if (list == null || !list.contains(listener)) {
                    continue;
                }
            }
            listener.onEvent(event);
        }
    }
}
