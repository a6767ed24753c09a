package com.beltetra.ad.model;

/**
 * One channel entry of a position config (the "result" array of the position-config reply):
 * which ad network ("gdt", "bd", "ks", "csj") serves the position, with which placement id,
 * and the entry's rule. The fields are public so QJsonParser can fill them and QJSON can log
 * them.
 * <p>
 * The natural order is the order the channels are tried in: entries whose position_rule is a
 * whole number (a priority) come first, smaller number first; entries whose rule is not a number
 * follow them. Equal entries keep the server's order (Collections.sort is stable), so a config
 * without numeric rules is tried exactly in the order the server sent.
 */
public class AdItemModel implements Comparable<AdItemModel> {

    /** Placement id inside the ad network. */
    public String channel_position_id;
    /** Ad network: "gdt", "bd", "ks" or "csj". */
    public String channel_type;
    /** Rule string of this entry as sent by the server. */
    public String position_rule;

    public AdItemModel() {
    }

    /**
     * The ad network of this entry.
     */
    public String getChannel() {
        return channel_type;
    }

    @Override
    public int compareTo(AdItemModel other) {
        Long mine = priority(position_rule);
        Long theirs = other == null ? null : priority(other.position_rule);
        if (mine == null) {
            return theirs == null ? 0 : 1;
        }
        if (theirs == null) {
            return -1;
        }
        return mine.compareTo(theirs);
    }

    private static Long priority(String rule) {
        if (rule == null) {
            return null;
        }
        try {
            return Long.parseLong(rule.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
