// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here; the work is done with
// HttpURLConnection.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests on background threads and calls the {@link RequestCallBack} back on the
 * main thread. Answers to GET requests are kept in a memory cache for the current expiry
 * (60 s unless {@link #configCurrentHttpCacheExpiry} sets another; 0 turns the cache off).
 */
public class HttpUtils {

    private static final long DEFAULT_EXPIRY = 60 * 1000L;
    private static final int TIMEOUT = 15 * 1000;
    private static final int CACHE_SIZE = 100;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    private static final Map<String, CacheEntry> CACHE = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
            return size() > CACHE_SIZE;
        }
    };

    private static final class CacheEntry {
        final String body;
        final long expiresAt;

        CacheEntry(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long currentRequestExpiry = DEFAULT_EXPIRY;

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentRequestExpiry = currRequestExpiry;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Unlike xUtils, whose send returns an HttpHandler that can cancel the request, this stub
     * returns nothing, so a request once sent cannot be stopped and its callback always runs.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final long expiry = currentRequestExpiry;
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(() -> {
            try {
                ResponseInfo<T> info = request(method, url, params, expiry);
                mainHandler.post(() -> {
                    if (callBack != null) {
                        callBack.onSuccess(info);
                    }
                });
            } catch (HttpException e) {
                mainHandler.post(() -> {
                    if (callBack != null) {
                        callBack.onFailure(e, e.getMessage());
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> ResponseInfo<T> request(HttpRequest.HttpMethod method, String url, RequestParams params,
                                               long expiry) throws HttpException {
        boolean cacheable = method == HttpRequest.HttpMethod.GET && expiry > 0;
        if (cacheable) {
            synchronized (CACHE) {
                CacheEntry entry = CACHE.get(url);
                if (entry != null && entry.expiresAt > System.currentTimeMillis()) {
                    return new ResponseInfo<T>((T) entry.body, 200, true);
                }
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method.toString());
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (method != HttpRequest.HttpMethod.GET && method != HttpRequest.HttpMethod.HEAD
                    && params != null && params.hasBodyParams()) {
                byte[] body = params.toFormBody().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                String reason = conn.getResponseMessage();
                throw new HttpException(status, reason != null ? reason : String.valueOf(status));
            }
            String body = readBody(conn);
            if (cacheable) {
                synchronized (CACHE) {
                    CACHE.put(url, new CacheEntry(body, System.currentTimeMillis() + expiry));
                }
            }
            return new ResponseInfo<T>((T) body, status, false);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        Charset charset = Charset.forName("UTF-8");
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        charset = Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: keep UTF-8
                    }
                }
            }
        }
        InputStream in = conn.getInputStream();
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
