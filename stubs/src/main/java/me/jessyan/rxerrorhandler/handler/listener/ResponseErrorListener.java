// Replacement written for this project: RxErrorHandler (me.jessyan.rxerrorhandler) is not served.
// The listener that receives every error an ErrorHandleSubscriber sees.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
