package com.dorrivik.qlyigou1;

import com.dorrivik.qlyigou1.biz.EventCenter;

/**
 * The mall's process-wide objects. Needs no Context, so fragments may call it from their field
 * initialisers, before they are attached.
 */
public class GlobalBeans {
    private static GlobalBeans self;

    private final EventCenter eventCenter = new EventCenter();

    private GlobalBeans() {
    }

    public static synchronized GlobalBeans getSelf() {
        if (self == null) {
            self = new GlobalBeans();
        }
        return self;
    }

    /**
     * The one event center shared by the mall's pages and the app's login/address screens.
     */
    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
