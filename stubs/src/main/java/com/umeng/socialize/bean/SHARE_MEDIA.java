// Stand-in written for this project: the old Umeng Social SDK v4 (com.umeng.socialize) is not
// served and sharing goes through outside sign-in/social services. The app names only the share
// platform, the service factory and the post listener type (webinterface/ShareJavaScriptInterface).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
