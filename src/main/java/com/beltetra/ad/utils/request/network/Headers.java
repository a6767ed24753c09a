package com.beltetra.ad.utils.request.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Request headers (one value per name, in insertion order).
 */
public class Headers {

    private final Map<String, String> values = new LinkedHashMap<>();

    public Headers() {
    }

    /**
     * Sets name to value; a null value removes the header. Returns this for chaining.
     */
    public Headers set(String name, String value) {
        if (name == null) {
            return this;
        }
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
        return this;
    }

    public String get(String name) {
        return values.get(name);
    }

    public Set<String> names() {
        return Collections.unmodifiableSet(values.keySet());
    }
}
