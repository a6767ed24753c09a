package com.beltetra.ad.utils.request.network;

import java.nio.charset.Charset;

/**
 * A text request body sent as UTF-8, e.g. new StringRequestBody(json, "application/json").
 */
public class StringRequestBody {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String content;
    private final String mediaType;

    public StringRequestBody(String content, String mediaType) {
        this.content = content == null ? "" : content;
        this.mediaType = mediaType;
    }

    /**
     * The Content-Type header value: the media type with "; charset=utf-8" added when it names
     * no charset.
     */
    String contentType() {
        if (mediaType == null || mediaType.isEmpty()) {
            return "text/plain; charset=utf-8";
        }
        return mediaType.toLowerCase().contains("charset=") ? mediaType : mediaType + "; charset=utf-8";
    }

    byte[] bytes() {
        return content.getBytes(UTF_8);
    }
}
