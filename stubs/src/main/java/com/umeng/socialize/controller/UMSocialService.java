// Stand-in written for this project (see SHARE_MEDIA): the share controller of Umeng Social v4,
// named by its descriptor. It holds no connection to any outside service.
package com.umeng.socialize.controller;

public class UMSocialService {
    private final String descriptor;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    String descriptor() {
        return descriptor;
    }
}
