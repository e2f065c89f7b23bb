// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils.http;

/** The answer handed to {@link com.lidroid.xutils.http.callback.RequestCallBack#onSuccess}. */
public final class ResponseInfo<T> {

    /** The response body. */
    public final T result;
    /** The HTTP status code (200 for an answer served from the cache). */
    public final int statusCode;
    /** True when the body came from the GET cache instead of the network. */
    public final boolean resultFormCache;

    public ResponseInfo(T result, int statusCode, boolean resultFormCache) {
        this.result = result;
        this.statusCode = statusCode;
        this.resultFormCache = resultFormCache;
    }
}
