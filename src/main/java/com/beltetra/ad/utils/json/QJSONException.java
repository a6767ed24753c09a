package com.beltetra.ad.utils.json;

/**
 * Thrown by QJSON when a text cannot be turned into the requested class.
 */
public class QJSONException extends Exception {

    public QJSONException(String message) {
        super(message);
    }

    public QJSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
