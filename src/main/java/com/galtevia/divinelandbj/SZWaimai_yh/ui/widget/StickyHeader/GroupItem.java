package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * One group of a sticky-header list: the adapter position where the group starts, plus any data
 * its header shows (e.g. "name").
 */
public class GroupItem {
    private final int startPosition;
    private final Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    /**
     * The value stored under the key, or null.
     */
    public Object getData(String key) {
        return data.get(key);
    }
}
