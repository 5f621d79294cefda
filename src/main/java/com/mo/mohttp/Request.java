package com.mo.mohttp;

import com.mo.mohttp.http.Entity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request for an {@link Executor}: method, URL, headers and an optional body.
 */
public class Request {

    private final String method;
    private final String url;
    /**
     * A list rather than a map, so a repeated name is kept and sent once per add, in order.
     */
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private Entity entity;

    /**
     * @param method HTTP method, such as GET or POST
     * @param url absolute URL to send the request to
     */
    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Adds a header, kept after those added before it.
     * @return this request
     */
    public Request header(String name, String value) {
        headers.add(new AbstractMap.SimpleEntry<>(name, value));
        return this;
    }

    /**
     * Sets the request body.
     * @return this request
     */
    public Request entity(Entity entity) {
        this.entity = entity;
        return this;
    }

    /**
     * @return the HTTP method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @return the header names and values in the order they were added
     */
    public List<Map.Entry<String, String>> getHeaders() {
        // Returns the live list, so changes made through it change this request.
        return headers;
    }

    /**
     * @return the body, or null for none
     */
    public Entity getEntity() {
        return entity;
    }

    /**
     * @return the URL as a URI
     * @throws URISyntaxException when the URL is malformed
     */
    public URI getUri() throws URISyntaxException {
        // Parsed on every call, so a malformed URL fails only when the request is executed; for
        // example, a space in the path throws.
        return new URI(url);
    }
}
