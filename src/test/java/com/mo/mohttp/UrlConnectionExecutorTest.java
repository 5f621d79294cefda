/*
 * Tests UrlConnectionExecutor against an in-process HttpServer on a loopback port picked by the
 * system, created fresh for each test. The /echo handler records the exchange and the request body
 * in fields, which tests inspect after execute returns. The handler has already stored them by
 * then, since it sets them before it replies. /missing and /empty check error statuses with a body
 * and without one.
 */
package com.mo.mohttp;

import com.mo.mohttp.constant.ContentType;
import com.mo.mohttp.constant.Headers;
import com.mo.mohttp.http.StringEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class UrlConnectionExecutorTest {

    private HttpServer server;
    private String base;
    /**
     * Written by the server's handler thread, read by the test thread.
     */
    private HttpExchange seen;
    private byte[] seenBody;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            seen = exchange;
            // The request body is drained before replying, so seenBody holds every byte the client
            // sent.
            seenBody = read(exchange.getRequestBody());
            exchange.getResponseHeaders().add("X-Reply", "yes");
            reply(exchange, 200, "hello");
        });
        server.createContext("/missing", exchange -> reply(exchange, 404, "no such page"));
        server.createContext("/empty", exchange -> {
            // A length of -1 sends no response body, so the test reads what the executor returns
            // when there is none.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getSendsMethodPathAndHeaderAndReadsResponse() throws Exception {
        Response response = new UrlConnectionExecutor().execute(
                new Request("GET", base + "/echo/page").header(Headers.agent, "mohttp-test"));
        assertEquals("GET", seen.getRequestMethod());
        assertEquals("/echo/page", seen.getRequestURI().getPath());
        assertEquals("mohttp-test", seen.getRequestHeaders().getFirst("User-Agent"));
        assertEquals(200, response.getStatusCode());
        // The name is asked for in mixed case to show that getHeader ignores case.
        assertEquals("yes", response.getHeader("x-REPLY"));
        assertEquals("hello", text(response));
    }

    @Test
    public void postSendsEntityWithTypeCharsetAndByteLength() throws Exception {
        // The text is 17 chars but 22 UTF-8 bytes, since ë takes 2 bytes and each Chinese
        // character takes 3. The Content-Length check therefore shows that encoded bytes are
        // counted, not chars.
        String json = "{\"name\":\"Zoë 你好\"}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        new UrlConnectionExecutor().execute(new Request("POST", base + "/echo")
                .entity(new StringEntity(json, ContentType.JSON, StandardCharsets.UTF_8)));
        assertEquals("POST", seen.getRequestMethod());
        assertEquals("application/json; charset=UTF-8", seen.getRequestHeaders().getFirst("Content-Type"));
        assertEquals(String.valueOf(bytes.length), seen.getRequestHeaders().getFirst("Content-Length"));
        assertArrayEquals(bytes, seenBody);
    }

    @Test
    public void errorStatusIsReturnedWithItsBodyOrAnEmptyOne() throws Exception {
        Response missing = new UrlConnectionExecutor().execute(new Request("GET", base + "/missing"));
        assertEquals(404, missing.getStatusCode());
        assertEquals("no such page", text(missing));
        Response empty = new UrlConnectionExecutor().execute(new Request("GET", base + "/empty"));
        assertEquals(404, empty.getStatusCode());
        assertEquals("", text(empty));
    }

    @Test(expected = URISyntaxException.class)
    public void malformedUrlThrows() throws Exception {
        // The space is not allowed in a URI, so the URI constructor throws before any request is
        // sent.
        new UrlConnectionExecutor().execute(new Request("GET", base + "/a b"));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(Response response) throws IOException {
        return new String(read(response.getStream()), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed only after reaching end of stream.
        in.close();
        return out.toByteArray();
    }
}
