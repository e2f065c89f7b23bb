// Stand-in written for this project: the Rong Cloud IM SDK (io.rong) is not served and is an
// outside chat service. This stand-in keeps the connection state on this device: a non-empty
// token connects (the user id is taken from the token), an empty one is refused.
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public enum ErrorCode {
            RC_CONN_USER_OR_PASSWD_ERROR, RC_CONN_NOT_AUTHRORIZED, UNKNOWN
        }
    }
}
