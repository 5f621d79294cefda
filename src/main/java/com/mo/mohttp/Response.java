package com.mo.mohttp;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The response to a {@link Request}: status code, headers and body stream.
 */
public class Response {

    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final InputStream stream;

    /**
     * @param statusCode HTTP status code
     * @param headers response header names with their values
     * @param stream the body
     */
    public Response(int statusCode, Map<String, List<String>> headers, InputStream stream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.stream = stream;
    }

    /**
     * @return the HTTP status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @param name header name, matched ignoring case
     * @return the header's first value, or null when absent
     */
    public String getHeader(String name) {
        // Scans instead of looking up because keys keep the server's case. A null key, which the
        // JDK uses for the status line, never matches.
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                // A header sent more than once yields only its first value.
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * @return the body stream, empty when the server sent none
     */
    public InputStream getStream() {
        // Returns the same stream on every call; it can be read once and the caller closes it.
        return stream;
    }
}
