/*
 * String constants for standard HTTP header names.
 */
package com.mo.mohttp.constant;

public final class Headers {
    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private Headers() {
    }

    public final static String accept = "Accept";
    public final static String connection = "Connection";
    public final static String host = "Host";
    public final static String referer = "Referer";
    /**
     * The short field name maps to the full "User-Agent" header name.
     */
    public final static String agent = "User-Agent";
    public final static String pragma = "Pragma";
    public final static String cookie = "Cookie";
    public final static String contentType = "Content-Type";
    public final static String cacheControl = "Cache-Control";
}
