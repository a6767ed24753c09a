/*
 * Wraps one open HttpURLConnection and the status code already read from it. Request builds it
 * after getResponseCode, hands it to the success callback, then closes it. The body is read lazily
 * by Body.string, which picks the stream by status code and caches the decoded text. close shuts
 * the body's stream before disconnecting, so the body and the response share the one connection.
 */
package com.beltetra.ad.utils.request.network;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * An HTTP response: status code and body. Close it after use (IOUtil.closeQuietly), which
 * releases the connection.
 */
public class Response implements Closeable {

    private final HttpURLConnection connection;
    private final int code;
    private final Body body;

    Response(HttpURLConnection connection, int code) {
        this.connection = connection;
        this.code = code;
        // The body gets the same code, so it can choose between the input stream and the error
        // stream without asking the connection again.
        this.body = new Body(connection, code);
    }

    /** The HTTP status code, e.g. 200. */
    public int code() {
        return code;
    }

    public Body body() {
        return body;
    }

    @Override
    public void close() {
        // The stream is closed before the connection is dropped. Calling close after string() is
        // harmless, because Body.close does nothing once stream is null.
        body.close();
        connection.disconnect();
    }

    /**
     * The response body, read once.
     */
    public static class Body {
        private final HttpURLConnection connection;
        private final int code;
        private String text;
        private InputStream stream;

        Body(HttpURLConnection connection, int code) {
            this.connection = connection;
            this.code = code;
        }

        /**
         * The whole body as text, decoded with the charset of the Content-Type header (UTF-8 if
         * none). Later calls return the same text.
         */
        public synchronized String string() throws IOException {
            // The first call reads the stream and closes it, so later calls must be served from
            // the cached text.
            if (text != null) {
                return text;
            }
            // For example, code 404 reads getErrorStream, which can be null when the server sent
            // no body. That case caches and returns "".
            stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                text = "";
                return text;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The whole buffer is decoded at once, so a multi-byte character split across two
            // 4096-byte reads still decodes correctly.
            text = new String(out.toByteArray(), charset(connection.getContentType()));
            close();
            return text;
        }

        synchronized void close() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignored
                }
                stream = null;
            }
        }

        private static String charset(String contentType) {
            if (contentType != null) {
                for (String part : contentType.split(";")) {
                    String p = part.trim();
                    // Example: "text/html; Charset=\"GBK\"" gives the part Charset="GBK", which
                    // matches case-insensitively, loses its quotes and yields GBK if it is
                    // supported. An empty or unsupported name falls through to the next part, then
                    // to UTF-8.
                    if (p.toLowerCase().startsWith("charset=")) {
                        String cs = p.substring("charset=".length()).replace("\"", "").trim();
                        if (!cs.isEmpty() && java.nio.charset.Charset.isSupported(cs)) {
                            return cs;
                        }
                    }
                }
            }
            return "UTF-8";
        }
    }
}
