// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils.exception;

/** A failed HTTP request: an I/O error, or an answer with a status code of 300 or more. */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when the request failed before an answer came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
