package com.bellerix.yplan.model;

/**
 * Reply of the avatar upload (papic/Member/Safety/avatar): status "1" on success and the new avatar URL.
 */
public class UploadPictureResultInfo {
    private String status;
    private String msg;
    private String avatar;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAvatar() {
        return avatar;
    }
}
