/*
 * Runs a Request through the JDK's HttpURLConnection. It opens the connection from the request's
 * URI and copies the method and headers in order. If there is an entity, it sends it as the body
 * with a Content-Type built from its MIME type and charset. It then reads the status and takes the
 * body from the normal or error stream, putting a ClosedInputStream in place of a missing body.
 */
package com.mo.mohttp;

import com.mo.mohttp.constant.Headers;
import com.mo.mohttp.http.Entity;
import com.mo.mohttp.misc.ClosedInputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * An {@link Executor} over the JDK's {@link HttpURLConnection}. A 4xx or 5xx status is returned as
 * a normal response.
 */
public class UrlConnectionExecutor implements Executor {

    @Override
    public Response execute(Request request) throws IOException, URISyntaxException {
        // getUri throws URISyntaxException for a malformed URL before any connection is opened.
        HttpURLConnection connection = (HttpURLConnection) request.getUri().toURL().openConnection();
        connection.setRequestMethod(request.getMethod());
        for (Map.Entry<String, String> header : request.getHeaders()) {
            // addRequestProperty keeps repeated names as separate values instead of replacing
            // earlier ones.
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        Entity entity = request.getEntity();
        if (entity != null) {
            connection.setDoOutput(true);
            String type = entity.getContentType();
            if (entity.getContentEncoding() != null) {
                // A JSON StringEntity in UTF-8 gives "application/json; charset=UTF-8".
                type += "; charset=" + entity.getContentEncoding().name();
            }
            // setRequestProperty replaces any Content-Type added through Request.header.
            connection.setRequestProperty(Headers.contentType, type);
            if (entity.getContentLength() >= 0) {
                // This must be set before getOutputStream. It sends the length as Content-Length,
                // so writeTo must write exactly that many bytes.
                connection.setFixedLengthStreamingMode(entity.getContentLength());
            }
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                entity.writeTo(out);
            }
        }
        // The request is sent and the status line read here.
        int status = connection.getResponseCode();
        // For a status of 400 or more getInputStream throws, so the error stream is used. It can
        // be null when no body came back.
        InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new Response(status, connection.getHeaderFields(),
                body == null ? new ClosedInputStream() : body);
    }
}
