/*
 * Part of the backend stand-in (not the app): finds the route for a request. Two kinds of route:
 * - java(name, h): a Java API method (base/ApiPaths value) as utils.URLUtils addresses it,
 *   <base>/<bean key>/<method>?params (bean keys "nonmajor", "disperseObject"), on any host.
 * - path(prefix, h): a PHP or web path the code names directly (/papic/Member/..., /Home/...,
 *   /appwebc/..., /ppdf/...); the longest matching prefix wins, compared without case, on any host.
 * Path routes are tried first. A name registered twice keeps the later route file's handler.
 */
package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Router {
    private final Map<String, Handler> javaRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> pathRoutes = new LinkedHashMap<>();

    public void java(String method, Handler handler) {
        if (javaRoutes.put(method, handler) != null) {
            BackendServer.log("Java API method registered twice, the later route file wins: " + method);
        }
    }

    public void path(String prefix, Handler handler) {
        String key = normalise(prefix);
        if (pathRoutes.put(key, handler) != null) {
            BackendServer.log("path registered twice, the later route file wins: " + prefix);
        }
    }

    public boolean hasJava(String method) {
        return javaRoutes.containsKey(method);
    }

    /** The handler of a Java API method, or null: a test's route can hand requests on to it. */
    public Handler javaHandler(String method) {
        return javaRoutes.get(method);
    }

    Handler find(Request req) {
        String path = normalise(req.path);
        String best = null;
        for (String prefix : pathRoutes.keySet()) {
            if ((path.equals(prefix) || path.startsWith(prefix.endsWith("/") ? prefix : prefix + "/")
                    || prefix.endsWith("/") && path.equals(prefix.substring(0, prefix.length() - 1)))
                    && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        if (best != null) return pathRoutes.get(best);
        List<String> segs = req.segments();
        return segs.size() == 2 ? javaRoutes.get(segs.get(1)) : null;
    }

    private static String normalise(String p) {
        String s = p.toLowerCase(Locale.ROOT);
        while (s.contains("//")) s = s.replace("//", "/");
        return s.startsWith("/") ? s : "/" + s;
    }
}
