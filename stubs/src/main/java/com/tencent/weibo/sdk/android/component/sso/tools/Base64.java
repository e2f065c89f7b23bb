// Replacement written for this project: the old Tencent Weibo SDK jar is not served. The app
// uses only its Base64 helper, done here with java.util.Base64 (standard alphabet, padded).
package com.tencent.weibo.sdk.android.component.sso.tools;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
