// Stub server: a reply to a proxied request.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A reply: status, content type, body and extra headers. */
public final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(String json) {
        return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String text) {
        return status(200, text);
    }

    public static Response bytes(byte[] body, String contentType) {
        return new Response(200, contentType, body);
    }

    public static Response status(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response redirect(int status, String location) {
        return status(status, "").header("Location", location);
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
