package com.dorrivik.qlyigou1.utils;

/**
 * Web content helpers.
 */
public class AppUtil {

    /**
     * Wraps an HTML fragment (a product description) in a page that fits the phone's width:
     * a viewport meta tag, and pictures no wider than the page.
     */
    public static String getHtmlData(String body) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (body == null ? "" : body) + "</body></html>";
    }
}
