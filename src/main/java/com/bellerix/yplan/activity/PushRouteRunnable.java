/*
 * Opens the screen a push notification asks for, using the pushType and pushUrl stored on
 * MainActivity. Types 1 and 5 open a web view for pushUrl, with and without a title bar, and type
 * 3 opens the message record whose id is in pushUrl. Type 4 starts a permission request whose
 * callback opens customer chat, and any other type starts nothing.
 */
package com.bellerix.yplan.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;

class PushRouteRunnable implements Runnable {
    final MainActivity activity;
    PushRouteRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // The branches only choose the intent and one extra; the shared tail adds that extra and
        // starts the activity, and intent stays null for an unknown type.
        Intent intent = null;
        String strWhere = "";
        String key = "";
        // 跳转类型
        if ("1".equals(activity.pushType)) { // 跳外链
            intent = new Intent(activity, HomeWebViewActivity.class);
            intent.putExtra("urlString", activity.pushUrl);
            key = "from";
            strWhere = "isPush";
        } else if ("3".equals(activity.pushType)) { // 跳信息列表
            intent = new Intent(activity, MessageRecordInfoActivity.class);
            key = "id";
            strWhere = activity.pushUrl;
        } else if ("4".equals(activity.pushType)) { // 跳客服
            // An empty phone number or the value 000000 routes to chat keyed by device serial,
            // which asks for phone-state access as well as storage.
            if(TextUtils.isEmpty(activity.userInfo.getUserphonenumber()) || activity.userInfo.getUserphonenumber().equals("000000")){
                activity.permissionUtil.requestPermission(new PhoneStateMQChatCallback(this), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }else{
                activity.permissionUtil.externalStorage(new ExternalStorageMQChatCallback(this));
            }
            // Chat opens from the permission callback, so the shared start at the end must be
            // skipped.
            return;
        }else if ("5".equals(activity.pushType)) { // 跳外链-无标题
            intent = new Intent(activity, HomeWebViewNoTitleActivity.class);
            intent.putExtra("urlString", activity.pushUrl);
            key = "from";
            strWhere = "isPush";
        }
        if (null != intent) {
            // For types 1 and 5 this adds from=isPush; for type 3 it adds id with the value of
            // pushUrl.
            intent.putExtra(key, strWhere);
            activity.startActivity(intent);
        }
    }
}
