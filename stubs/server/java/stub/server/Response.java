/*
 * Part of the backend stand-in (not the app): an answer of the stand-in server, with the JSON
 * envelope the app reads. Java API (URLUtils / HttpUtilsForYPlan.sendJava*): the body is
 * URL-encoded JSON (the app URL-decodes it), {"status":0,"msg":<data object>} on success and
 * {"status":1,"msg":"<text>"} on failure; GsonUtils.getMsg hands "msg" on to the callers.
 * PHP paths (sendPHP*): plain JSON, no URL-encoding.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int code;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    /** Java API success: status 0, the data under "msg". */
    public static Response ok(Object data) {
        return encoded(envelope(0, data));
    }

    /** Java API failure: status 1, the text under "msg". */
    public static Response fail(String msg) {
        return encoded(envelope(1, msg));
    }

    /** PHP path success: the same envelope as plain JSON. */
    public static Response okPlain(Object data) {
        return json(envelope(0, data));
    }

    /** PHP path failure: the same envelope as plain JSON. */
    public static Response failPlain(String msg) {
        return json(envelope(1, msg));
    }

    /** Any object as plain JSON (PHP paths that the app parses straight into a model). */
    public static Response json(Object value) {
        return text(GSON.toJson(value), "application/json; charset=utf-8");
    }

    public static Response html(String html) {
        return text(html, "text/html; charset=utf-8");
    }

    public static Response text(String text, String type) {
        return new Response(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(byte[] data, String type) {
        return new Response(200, type, data);
    }

    public static Response notFound(String what) {
        return new Response(404, "text/plain; charset=utf-8", ("stand-in: no route for " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** A data object from key/value pairs: Response.map("msg", "ok", "status", 0). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    private static Map<String, Object> envelope(int status, Object msg) {
        return map("status", status, "msg", msg);
    }

    private static Response encoded(Object envelope) {
        try {
            return text(URLEncoder.encode(GSON.toJson(envelope), "UTF-8"), "text/plain; charset=utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
