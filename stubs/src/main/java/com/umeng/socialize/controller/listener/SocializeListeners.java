// Stand-in written for this project (see SHARE_MEDIA): the share result listener type of Umeng
// Social v4.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int code);
    }
}
