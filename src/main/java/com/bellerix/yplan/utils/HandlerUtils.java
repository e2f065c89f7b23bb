/*
 * Main-thread handler that holds its receiver only weakly and forwards each message to its
 * handlerMessage.
 */
package com.bellerix.yplan.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止内存泄漏的 Handler：只弱引用接收者，消息转给它的 handlerMessage
 */
public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler {
        private final WeakReference<OnReceiveMessageListener> listenerRef;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Bound to the main looper, so handlerMessage always runs on the UI thread whichever
            // thread posted.
            super(Looper.getMainLooper());
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the receiver has been collected, messages are dropped silently; the receiver
            // must keep itself referenced while it expects messages.
            OnReceiveMessageListener listener = listenerRef.get();
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}
