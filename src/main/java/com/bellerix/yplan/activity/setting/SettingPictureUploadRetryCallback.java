/*
 * Reacts to an upload result in the same way as SettingPictureUploadCallback. The body is parsed
 * into uploadResult on the activity and the static temporary file is deleted. Status "1" sends
 * message 2; otherwise avatarFile is deleted and message 3 is sent. Errors and cancellations both
 * report 10002.
 */
package com.bellerix.yplan.activity.setting;

import android.util.Log;

import com.bellerix.yplan.model.UploadPictureResultInfo;

import org.xutils.common.Callback;

class SettingPictureUploadRetryCallback implements Callback.CommonCallback<String> {
    final SettingNewActivity activity;

    SettingPictureUploadRetryCallback(SettingNewActivity activity) {
        this.activity = activity;
    }

    //上传成功
    @Override
    public void onSuccess(String result) {
        activity.uploadResult = activity.gson.fromJson(result, UploadPictureResultInfo.class);
        //文件上传成功之后，删除本地临时文件
        if (SettingNewActivity.tempImageFile != null) {
            // The temporary file goes regardless of the status, since this upload attempt is over.
            SettingNewActivity.tempImageFile.delete();
        }
        if ("1".equals(activity.uploadResult.getStatus())) {
            activity.handlerHolder.sendEmptyMessage(2);
        } else {
            //如果上传图片不成功，则删除本地图片。
            activity.avatarFile.delete();
            activity.handlerHolder.sendEmptyMessage(3);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        Log.e("失败", e.toString());
        // Cancellation is logged with its exception text before sending the same code as an error.
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
