package com.beltetra.ad.utils.request.network;

/**
 * Entry point of the SDK's HTTP client: AdRequest.get().url(..).headers(..).callback(..)
 * .performRequest(context).
 */
public class AdRequest {

    public static Request get() {
        return new Request("GET");
    }

    public static Request post() {
        return new Request("POST");
    }
}
