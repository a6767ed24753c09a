package com.beltetra.ad.model;

/**
 * One channel entry of a place's ad list, as parsed by ApiManager.parsePlaceAdList from
 * data.channels[] of the place-ad reply.
 */
public class PlaceAdData {

    public final String channelID;
    public final String channelAppId;
    public final String channelPositionId;
    public final String channelType;
    public final String placeId;
    /** Channel timeout in milliseconds (default 3000). */
    public final int channelTimeout;
    /** Sort key of the channel (default 1). */
    public final int channelSort;
    /** Express template id (default 1). */
    public final int tplId;

    public PlaceAdData(String channelID, String channelAppId, String channelPositionId, String channelType,
                       String placeId, int channelTimeout, int channelSort, int tplId) {
        this.channelID = channelID;
        this.channelAppId = channelAppId;
        this.channelPositionId = channelPositionId;
        this.channelType = channelType;
        this.placeId = placeId;
        this.channelTimeout = channelTimeout;
        this.channelSort = channelSort;
        this.tplId = tplId;
    }
}
