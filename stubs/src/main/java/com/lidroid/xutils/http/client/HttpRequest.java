// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils.http.client;

/** Holds the request methods {@link com.lidroid.xutils.HttpUtils#send} takes. */
public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE"), HEAD("HEAD");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
