/*
 * Contract for a target that runs a request and returns its response.
 */
package com.mo.mohttp;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 描述: 代表HttpHandler执行的目标
 */
public interface Executor {
    /**
     * Sends the request and returns the result; may fail on I/O or URI parsing.
     */
    Response execute(Request request) throws IOException, URISyntaxException;
}
