// Stand-in written for this project (see PushAgent): the result callback of Umeng push calls.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
