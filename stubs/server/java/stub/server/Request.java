/*
 * Part of the backend stand-in (not the app): one HTTP request as the stand-in server received it.
 * Parameters come from the query string, a form or multipart body, and ThinkPHP-style path pairs
 * (/papic/Member/Safety/bank/mm/<token>/page/2).
 */
package stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parameter map once, in the constructor: the query string first, then a form or
 * multipart body, so a body value replaces a query value of the same name; path pairs are used
 * only when neither has the name. pathParam scans from the end, so the last pair of that name
 * wins, and mm() cuts the token at its first '&'. A multipart file part keeps only "file:" plus
 * its byte length.
 */
public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final String query;
    public final boolean secure;
    public final Map<String, String> headers;
    public final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> segments;

    Request(String method, String host, String path, String query, boolean secure, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.secure = secure;
        this.headers = headers;
        this.body = body;
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segs.add(s);
        }
        this.segments = Collections.unmodifiableList(segs);
        parseForm(query);
        String type = header("content-type");
        if (body.length > 0 && type != null) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type);
            }
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The path's segments, e.g. [papic, Member, Safety, bank, mm, abc]. */
    public List<String> segments() {
        return segments;
    }

    /** A query/body parameter, else the value after the segment of that name in the path. */
    public String param(String name) {
        String v = params.get(name);
        return v != null ? v : pathParam(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String pathParam(String name) {
        for (int i = segments.size() - 2; i >= 0; i--) {
            if (segments.get(i).equals(name)) return segments.get(i + 1);
        }
        return null;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /**
     * The user's token as the app sends it: parameter or path pair "mm". A page the app reopens after
     * log-in carries the token appended to its path with "&push=1&weixin=0" after it (HomenewFragment).
     */
    public String mm() {
        String mm = param("mm");
        return mm == null || mm.indexOf('&') < 0 ? mm : mm.substring(0, mm.indexOf('&'));
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=\"")) {
                params.put(name, "file:" + value.length());
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + (secure ? "https://" : "http://") + host + path + (query == null ? "" : "?" + query)
                + (params.isEmpty() ? "" : " " + params);
    }
}
