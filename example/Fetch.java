import com.mo.mohttp.Request;
import com.mo.mohttp.Response;
import com.mo.mohttp.UrlConnectionExecutor;
import com.mo.mohttp.constant.ContentType;
import com.mo.mohttp.http.StringEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * GETs a URL, or POSTs TEXT to it as UTF-8 plain text, then prints the status code, the
 * Content-Type header and the body. Usage: java -cp target/classes example/Fetch.java URL [TEXT]
 */
public class Fetch {
    public static void main(String[] args) throws Exception {
        // Any second argument switches to POST with that text as the body; further arguments are
        // ignored.
        Request request = args.length > 1
                ? new Request("POST", args[0]).entity(new StringEntity(args[1], ContentType.TXT, StandardCharsets.UTF_8))
                : new Request("GET", args[0]);
        Response response = new UrlConnectionExecutor().execute(request);
        System.out.println(response.getStatusCode() + " " + response.getHeader("Content-Type"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Executor returns 4xx and 5xx responses normally, so an error body is read and printed
        // here too.
        try (InputStream in = response.getStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        // Decodes as UTF-8 whatever charset the Content-Type above names.
        System.out.println(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
